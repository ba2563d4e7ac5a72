/*
 * Turns a DOM element tree into LogicItem nodes. parse maps each tag to a node through makeItem
 * and falls back to a caller-supplied UnsupportItemParser for tags it does not know. When the node
 * is a container, parse recurses into the element children and adds each non-null result in
 * document order. Each make method reads the tag's attributes, null when absent, and passes them
 * to the node's setters, which build value or list getters from them.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

import com.landicorp.android.finance.transaction.exception.ParserException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LogicParser {

    /**
     * The fallback parser is called only for tags that makeItem does not know, so it must be
     * non-null when such tags occur. If both return null, the element and its whole subtree are
     * dropped.
     */
    public LogicItem parse(Element element, UnsupportItemParser parser) throws ParserException {
        LogicItem logicItem = makeItem(element);

        if (logicItem == null){
            //解析定制节点
            logicItem = parser.parse(element);
        }

        if (logicItem != null && logicItem.isContainer()) {
            NodeList childNodes = element.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node item = childNodes.item(i);
                // Text, comments and any other non-element nodes between tags are skipped.
                if (item.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                // The same fallback parser is passed down, so custom tags can appear at any depth.
                LogicItem childItem = parse((Element) item, parser);
                if (childItem != null) {
                    logicItem.addChild(childItem);
                }
            }
        }

        return logicItem;
    }

    /**
     * Tag names are matched case-sensitively, so notMatch is recognized but notmatch is not;
     * unknown tags give null.
     */
    public LogicItem makeItem(Element element) throws ParserException {
        String tag = element.getTagName();
        if (tag.equals("for")) {
            return makeForItem(element);
        } else if (tag.equals("break")) {
            return makeBreakItem(element);
        } else if (tag.equals("eq")) {
            return makeEqualItem(element);
        } else if (tag.equals("neq")) {
            return makeUnEqualItem(element);
        } else if (tag.equals("switch")) {
            return makeSwitchItem(element);
        } else if (tag.equals("case")) {
            return makeCaseItem(element);
        } else if (tag.equals("default")) {
            return makeDefaultItem(element);
        } else if (tag.equals("match")) {
            return makeMatchItem(element);
        } else if (tag.equals("notMatch")) {
            return makeNotMatchItem(element);
        } else if (tag.equals("mod")) {
            return makeModeItem(element);
        } else {
            return null;
        }
    }

    public LogicItem makeForItem(Element element) throws ParserException {
        LogicFor logicFor = new LogicFor();
        String list = getAttribute(element, "list");
        logicFor.setListTarget(list);
        return logicFor;
    }

    public LogicItem makeBreakItem(Element element) throws ParserException {
        return new LogicBreak();
    }

    /**
     * eq and neq compare the l attribute with the r attribute.
     */
    public LogicItem makeEqualItem(Element element) throws ParserException {
        LogicEqual equal = new LogicEqual();
        equal.setLeftValue(getAttribute(element, "l"));
        equal.setRightValue(getAttribute(element, "r"));
        return equal;
    }

    public LogicItem makeUnEqualItem(Element element) throws ParserException {
        LogicUnEqual equal = new LogicUnEqual();
        equal.setLeftValue(getAttribute(element, "l"));
        equal.setRightValue(getAttribute(element, "r"));
        return equal;
    }

    /**
     * The switch value comes from the value attribute. LogicSwitch.addChild connects each case to
     * it as the children are added.
     */
    public LogicItem makeSwitchItem(Element element) throws ParserException {
        LogicSwitch logicSwitch = new LogicSwitch();
        logicSwitch.setValue(getAttribute(element, "value"));
        return logicSwitch;
    }

    /**
     * Attributes are checked in a fixed order, so a case that has both test and match is treated
     * as a plain equality case. A case with none of the three is rejected.
     */
    public LogicItem makeCaseItem(Element element) throws ParserException {
        if (element.hasAttribute("test")) {
            return makeCaseItem(LogicCase.class, element, "test");
        } else if (element.hasAttribute("match")) {
            return makeCaseItem(LogicCaseMatch.class, element, "match");
        } else if (element.hasAttribute("notMatch")) {
            return makeCaseItem(LogicCaseNotMatch.class, element, "notMatch");
        }

        throw new ParserException("case标签配置错，无效属性");
    }

    /**
     * Creates the given case class through its no-argument constructor and sets the chosen
     * attribute as its test expression; reflection failures are wrapped in ParserException.
     */
    public LogicItem makeCaseItem(Class<? extends LogicCase> cls, Element element, String attr) throws ParserException {
        try {
            LogicCase lc = cls.newInstance();
            lc.setTestTarget(getAttribute(element, attr));
            return lc;
        } catch (InstantiationException e) {
            throw new ParserException("", e);
        } catch (IllegalAccessException e) {
            throw new ParserException("", e);
        }
    }

    /**
     * default has no attributes; LogicSwitch keeps it apart from the cases.
     */
    public LogicItem makeDefaultItem(Element element) throws ParserException {
        return new LogicDefault();
    }

    /**
     * match and notMatch use the value and regex attributes as the left and right sides of the
     * comparison.
     */
    public LogicItem makeMatchItem(Element element) throws ParserException {
        LogicMatchs logicMatchs = new LogicMatchs();
        logicMatchs.setLeftValue(getAttribute(element, "value"));
        logicMatchs.setRightValue(getAttribute(element, "regex"));
        return logicMatchs;
    }

    public LogicItem makeNotMatchItem(Element element) throws ParserException {
        LogicNotMatchs logicNotMatchs = new LogicNotMatchs();
        logicNotMatchs.setLeftValue(getAttribute(element, "value"));
        logicNotMatchs.setRightValue(getAttribute(element, "regex"));
        return logicNotMatchs;
    }

    /**
     * The eq attribute is the expected remainder when value is divided by mod.
     */
    public LogicItem makeModeItem(Element element) throws ParserException {
        LogicMod logicMod = new LogicMod();
        logicMod.setEquals(getAttribute(element, "eq"));
        logicMod.setValue(getAttribute(element, "value"));
        logicMod.setMod(getAttribute(element, "mod"));
        return logicMod;
    }

    /**
     * Returns null for an absent attribute, which separates it from one that is present but empty.
     */
    protected String getAttribute(Element elementParent, String attribute) {
        if (elementParent.hasAttribute(attribute)) {
            return elementParent.getAttribute(attribute);
        } else {
            return null;
        }
    }

    /**
     * Hook for tags this parser does not know; returning null drops the element.
     */
    public interface UnsupportItemParser {
        LogicItem parse(Element element) throws ParserException;
    }
}
