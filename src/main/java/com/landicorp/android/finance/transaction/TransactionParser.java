/*
 * Builds transaction configuration objects from the DOM elements of a Transaction XML document;
 * makeConfig picks a factory method for each element by tag name. A step element becomes one of
 * several step kinds, chosen by which attribute it carries, and its param, result, condition and
 * interceptor children are attached to the built step. Result elements recurse back into makeStep
 * with isResultStep set, which forbids nested results and the bare name form. Data elements
 * recurse into themselves to build nested groups. Reversal, record and trigger configuration
 * require ids on their top-level data entries, and malformed configuration is reported by throwing
 * ParserException.
 */
package com.landicorp.android.finance.transaction;

import android.util.Pair;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.step.AbstractStep;
import com.landicorp.android.finance.transaction.step.CheckEqualsStep;
import com.landicorp.android.finance.transaction.step.CheckMaxStep;
import com.landicorp.android.finance.transaction.step.CheckRegExpStep;
import com.landicorp.android.finance.transaction.step.DataConfig;
import com.landicorp.android.finance.transaction.step.DataGroupConfig;
import com.landicorp.android.finance.transaction.step.DebugStep;
import com.landicorp.android.finance.transaction.step.EmptyStep;
import com.landicorp.android.finance.transaction.step.ImportStep;
import com.landicorp.android.finance.transaction.step.MakeFieldStep;
import com.landicorp.android.finance.transaction.step.MakeValueStep;
import com.landicorp.android.finance.transaction.step.RecordHandler;
import com.landicorp.android.finance.transaction.step.ReversalHandler;
import com.landicorp.android.finance.transaction.step.SetValueStep;
import com.landicorp.android.finance.transaction.step.SimpleDataConfig;
import com.landicorp.android.finance.transaction.step.SimpleObjectStep;
import com.landicorp.android.finance.transaction.step.TransactionStep;
import com.landicorp.android.finance.transaction.step.TransactionStepInterceptor;
import com.landicorp.android.finance.transaction.step.TransactionStepResult;
import com.landicorp.android.finance.transaction.step.UIStep;
import com.landicorp.android.finance.transaction.step.condition.EqualsCondition;
import com.landicorp.android.finance.transaction.step.condition.NotEqualsCondition;
import com.landicorp.android.finance.transaction.step.condition.NotStartsWithCondition;
import com.landicorp.android.finance.transaction.step.condition.RegexCondition;
import com.landicorp.android.finance.transaction.step.condition.SimpleTestCondition;
import com.landicorp.android.finance.transaction.step.condition.StartsWithCondition;
import com.landicorp.android.finance.transaction.step.condition.TransactionStepCondition;
import com.landicorp.android.finance.transaction.util.DataFactory;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class TransactionParser extends BaseParser {

	public TransactionParser(InputStream contentStream) {
		super(contentStream, "Transaction");
	}

	public String getName() {
		return getRootAttribute("name");
	}

	@Override
	protected Object makeConfig(Element ele) throws ParserException {
		// Unknown tag names yield null rather than an error; record and offlineRecord share one
		// factory, which tells them apart by tag name.
		if (ele.getNodeName().equals("step"))
			return makeStep(ele, false);
		if (ele.getNodeName().equals("make"))
			return makeMakeFieldStep(ele);
		if (ele.getNodeName().equals("global"))
			return makeGlobalConfig(ele);
		if (ele.getNodeName().equals("reversal"))
			return makeReversalHandler(ele);
		if (ele.getNodeName().equals("record"))
			return makeRecordHandler(ele);
		if (ele.getNodeName().equals("offlineRecord"))
			return makeRecordHandler(ele);
		if (ele.getNodeName().equals("DEBUG"))
			return makeDebug(ele);
		return null;
	}

	private TransactionStep makeStep(Element ele, boolean isResultStep)
			throws ParserException {
		AbstractStep step = null;
		// The attribute checks run in a fixed priority: ui, class, value, transaction, name, then
		// id. So an element carrying both ui and class becomes a UIStep and its class attribute is
		// ignored. Only the ui and class forms receive isResultStep.
		if (ele.hasAttribute("ui")) {
			UIStep uiStep = new UIStep(getAttribute(ele, "id"), getAttribute(
					ele, "field"), isResultStep);
			uiStep.setActivityClass(getAttribute(ele, "ui"));
			uiStep.setAnimation(getAttribute(ele, "animation"));
			step = uiStep;
		} else if (ele.hasAttribute("class")) {
			String className = getAttribute(ele, "class");
			String methodName = getAttribute(ele, "method");
			SimpleObjectStep simpleObjStep = new SimpleObjectStep(getAttribute(
					ele, "id"), getAttribute(ele, "field"), isResultStep);
			simpleObjStep.setTargetClass(className);
			simpleObjStep.setTargetMethod(methodName);
			step = simpleObjStep;
		} else if (ele.hasAttribute("value")) {
			SetValueStep valueStep = new SetValueStep(getAttribute(ele, "id"),
					getAttribute(ele, "field"), getAttribute(ele, "value"));
			step = valueStep;
		} else if (ele.hasAttribute("transaction")) {
			ImportStep importStep = new ImportStep(getAttribute(ele, "id"));
			importStep.setTransactionName(getAttribute(ele, "transaction"));
			step = importStep;
		} else if (ele.hasAttribute("name")) {
			// A result element always has a name attribute, since makeResult requires it. So an
			// inline result step reaches this branch only when it has none of ui, class, value or
			// transaction, and it is rejected here; for the same reason the id-only branch below
			// is never reached for results.
			if (isResultStep)
				throw new ParserException("非法配置，result标签仅配name属性无法使用!");
			String name = ele.getAttribute("name");
			if (name.equals("checkMax"))
				step = new CheckMaxStep(getAttribute(ele, "id"));
			else if (name.equals("checkRegExp"))
				step = new CheckRegExpStep(getAttribute(ele, "id"));
			else if (name.equals("checkEquals"))
				step = new CheckEqualsStep(getAttribute(ele, "id"));
			else
				throw new ParserException(ele.getTagName() + "result标签不支持name为["
						+ name + "]的配置!");
		} else if (ele.hasAttribute("id")) {
			// An id-only step is an EmptyStep that is not final and has no default result.
			step = makeEmptyStep(getAttribute(ele, "id"), null, false);
		} else
			throw new ParserException(
					ele.getTagName()
							+ "配置错误,需要指定class、value、ui、transaction其中一种属性,或id属性!");
		// Only element children are read, in document order. param applies to every step kind; a
		// result child inside a result step throws; condition and interceptor children are read
		// only outside result steps; other tag names are skipped silently.
		NodeList list = ele.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) n;
				String nodeName = child.getTagName();
				if (nodeName.equals("param")) {
					Pair<String, String> parameter = makeParameter(child);
					step.setParameter(parameter.first, parameter.second);
				} else if (nodeName.equals("result")) {
					if (isResultStep)
						throw new ParserException("result标签内不允许result子标签!");
					step.addResult(makeResult(child));
				} else if (!isResultStep) {
					if (nodeName.equals("condition")) {
						step.addCondition(makeCondition(child));
					} else if (nodeName.equals("interceptor")) {
						step.addInterceptor(makeInterceptor(child));
					}
				}
			}
		}
		return step;
	}

	private TransactionStep makeMakeFieldStep(Element ele)
			throws ParserException {
		String field = getAttribute(ele, "field");
		String value = getAttribute(ele, "value");
		// When both field and value are present, field wins and the value attribute is ignored;
		// delay is read only for the field form.
		if (field == null && value == null)
			throw new ParserException("make标签必须指定field或者value属性!");
		AbstractStep step = null;
		if (field != null) {
			MakeFieldStep fieldStep = new MakeFieldStep(getAttribute(ele, "id"),
					field);
			fieldStep.setExtend(getAttribute(ele, "extend"));
			fieldStep.setDelayed(getAttribute(ele, "delay"));
			// Data children here never require an id, unlike reversal and record data; other child
			// tags are ignored.
			NodeList list = ele.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					if (n.getNodeName().equals("data")) {
						fieldStep.addDataConfig(makeDataConfig((Element) n,
								false));
					} else if (n.getNodeName().equals("condition")) {
						fieldStep.addCondition(makeCondition((Element) n));
					}
				}
			}
			step = fieldStep;
		} else {
			MakeValueStep valueStep = new MakeValueStep(getAttribute(ele, "id"),
					value);
			valueStep.setExtend(getAttribute(ele, "extend"));
			NodeList list = ele.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					if (n.getNodeName().equals("data")) {
						valueStep.addDataConfig(makeDataConfig((Element) n,
								false));
					} else if (n.getNodeName().equals("condition")) {
						valueStep.addCondition(makeCondition((Element) n));
					}
				}
			}
			step = valueStep;
		}

		return step;
	}

	private TransactionStepCondition makeCondition(Element ele)
			throws ParserException {
		// The value attribute becomes the condition's value, and the first test attribute found
		// becomes its test target.
		String field = getAttribute(ele, "value");
		if (field == null)
			throw new ParserException("condition标签需指定value属性!");
		// Attributes are tried in the order test, match, notStartsWith, startsWith, equals,
		// notEquals, and the first one present decides, so test and equals both produce an
		// EqualsCondition. For example, value="x" test="1" match="[0-9]" yields an equality test
		// against 1, and match is ignored.
		String test = getAttribute(ele, "test");
		if (test != null)
			return makeSimpleCondition(EqualsCondition.class, field, test);
		test = getAttribute(ele, "match");
		if (test != null)
			return makeSimpleCondition(RegexCondition.class, field, test);
		test = getAttribute(ele, "notStartsWith");
		if (test != null)
			return makeSimpleCondition(NotStartsWithCondition.class, field, test);
		test = getAttribute(ele, "startsWith");
		if (test != null)
			return makeSimpleCondition(StartsWithCondition.class, field, test);
		test = getAttribute(ele, "equals");
		if (test != null)
			return makeSimpleCondition(EqualsCondition.class, field, test);
		test = getAttribute(ele, "notEquals");
		if (test != null)
			return makeSimpleCondition(NotEqualsCondition.class, field, test);
		throw new ParserException(
				"condition标签需指定test、equals、notEquals、match属性其中之一!");
	}

	private <T extends SimpleTestCondition> SimpleTestCondition makeSimpleCondition(
			Class<T> classType, String field, String test) {
		try {
			// Reflective creation needs an accessible no-argument constructor; if it fails, the
			// cause is discarded and a generic ParserException is thrown after the catch.
			SimpleTestCondition condition = classType.newInstance();
			condition.setTestTarget(test);
			condition.setValue(field);
			return condition;
		} catch (InstantiationException | IllegalAccessException e) {
		}
		throw new ParserException("无法创建Condition对象实例!");
	}

	private TransactionStepInterceptor makeInterceptor(Element ele)
			throws ParserException {
		String className = getAttribute(ele, "class");
		if (className == null)
			throw new ParserException("interceptor标签需指定test属性!");
		TransactionStepInterceptor condition = new TransactionStepInterceptor();
		condition.setClassName(className);
		return condition;
	}

	private ReversalHandler makeReversalHandler(Element ele)
			throws ParserException {
		ReversalHandler config = new ReversalHandler();
		// use is mandatory, data children must each carry an id, and other child tags are ignored.
		if (!ele.hasAttribute("use"))
			throw new ParserException("reversal标签需指定use属性!");
		else
			config.setTarget(getAttribute(ele, "use"));
		NodeList list = ele.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				if (n.getNodeName().equals("data")) {
					config.addDataConfig(makeDataConfig((Element) n, true));
				}
			}
		}
		return config;
	}

	private RecordHandler makeRecordHandler(Element ele) throws ParserException {
		RecordHandler config = new RecordHandler();
		// offlineRecord always gets the fixed name offline regardless of any name attribute, while
		// record takes its name attribute as given, which may be absent.
		if (ele.getTagName().equals("offlineRecord"))
			config.setName("offline");
		else
			config.setName(getAttribute(ele, "name"));
		config.setDatabaseTableName(getAttribute(ele, "databaseTable"));
		// Data children must carry ids, trigger children are parsed in document order, and other
		// tags are ignored.
		NodeList list = ele.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				if (n.getNodeName().equals("data")) {
					config.addDataConfig(makeDataConfig((Element) n, true));
				} else if (n.getNodeName().equals("trigger"))
					config.addTrigger(makeRecordTrigger((Element) n, true));
			}
		}
		return config;
	}

	private DataConfig makeDataConfig(Element ele, boolean groupRequireID)
			throws ParserException {
		// Any child node, including a text or whitespace node, selects the group form. Only an
		// element with no children at all is parsed as a simple entry, which needs a value
		// attribute.
		if (ele.hasChildNodes())
			return makeGroupDataConfig(ele, groupRequireID);
		else
			return makeSimpleDataConfig(ele, groupRequireID);
	}

	private SimpleDataConfig makeSimpleDataConfig(Element ele,
			boolean groupRequireID) {
		SimpleDataConfig config = new SimpleDataConfig();
		if (groupRequireID && !ele.hasAttribute("id"))
			throw new ParserException("需要指定data标签id!");
		if (!ele.hasAttribute("value"))
			throw new ParserException("需要设置data标签value属性!");
		config.setId(getAttribute(ele, "id"));
		config.setValue(getAttribute(ele, "value"));
		// offset and len are parsed as integers only when present, so absent attributes leave
		// SimpleDataConfig's own defaults in place.
		if (ele.hasAttribute("offset"))
			config.setValueOffset(getIntegerAttribute(ele, "offset"));
		if (ele.hasAttribute("len"))
			config.setValueLength(getIntegerAttribute(ele, "len"));
		config.setTrimEnabled(getAttribute(ele, "trim"));
		return config;
	}

	private DataGroupConfig makeGroupDataConfig(Element ele,
			boolean groupRequireID) {
		DataGroupConfig groupConfig = new DataGroupConfig();
		if (groupRequireID && !ele.hasAttribute("id"))
			throw new ParserException("需要指定data标签id!");
		groupConfig.setId(getAttribute(ele, "id"));
		groupConfig.setTrimEnabled(getAttribute(ele, "trim"));
		// Nested data entries never require an id, whatever groupRequireID says, since only the
		// outermost entry is checked. Non-element nodes such as whitespace are skipped, while any
		// element other than data throws.
		NodeList childNodeList = ele.getChildNodes();
		for (int i = 0; i < childNodeList.getLength(); i++) {
			Node n = childNodeList.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) n;
			if (child.getTagName().equals("data"))
				groupConfig.addSubDataConfig(makeDataConfig(child, false));
			else
				throw new ParserException("data标签下不支持data以外的标签！");
		}
		return groupConfig;
	}

	private RecordTrigger makeRecordTrigger(Element ele, boolean recordRequireID)
			throws ParserException {
		String update = getAttribute(ele, "update");
		String insert = getAttribute(ele, "insert");
		String triggerClass = getAttribute(ele, "class");
		// type counts how many of class, update and insert are present, to enforce exactly one.
		// For example, update plus class gives 2 and throws, and none gives 0 and throws.
		int type = 0;
		if (triggerClass != null)
			type++;
		if (update != null)
			type++;
		if (insert != null)
			type++;
		if (type == 0)
			throw new ParserException("需要指定触发器update、insert或者class属性!");
		if (type > 1)
			throw new ParserException("不能同时指定触发器update、insert、class属性中一种以上!");
		RecordTrigger trigger = null;
		// An update trigger also needs the record attribute, stored as its record id, alongside
		// the table name taken from update.
		if (update != null) {
			String recordId = getAttribute(ele, "record");
			if (recordId == null)
				throw new ParserException("需要指定update触发器的record属性!");
			UpdateRecordTrigger updateTrigger = new UpdateRecordTrigger();
			updateTrigger.setTableName(update);
			updateTrigger.setRecordId(recordId);
			NodeList list = ele.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE
						&& n.getNodeName().equals("data"))
					updateTrigger.addDataConfig(makeDataConfig((Element) list
							.item(i), true));
			}
			trigger = updateTrigger;
		} else if (insert != null) {
			InsertRecordTrigger insertTrigger = new InsertRecordTrigger();
			insertTrigger.setTableName(insert);
			NodeList list = ele.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE
						&& n.getNodeName().equals("data"))
					insertTrigger.addDataConfig(makeDataConfig((Element) list
							.item(i), true));
			}
			trigger = insertTrigger;
		}else{
			// The class form instantiates the named class through DataFactory. An unknown name and
			// a class that is not a RecordTrigger are both turned into ParserException.
			try {
				trigger = (RecordTrigger) DataFactory
					.createObject(Class.forName(triggerClass));
			} catch (ClassNotFoundException e) {
				throw new ParserException("记录触发器配置失败，无法找到对应的class : "+triggerClass);
			}catch(ClassCastException e1){
				throw new ParserException("记录触发器配置失败，class "+triggerClass+ "不是RecordTrigger的子类!");
			}
		}
		// The when attribute is applied to every trigger kind after exactly one branch has built
		// it.
		trigger.setWhen(getAttribute(ele, "when"));
		return trigger;
	}

	private TransactionGlobalConfig makeGlobalConfig(Element ele)
			throws ParserException {
		TransactionGlobalConfig globalConfig = new TransactionGlobalConfig();
		// Results are collected in document order and set even when there are none, so the list
		// passed to the global config is never null.
		List<TransactionStepResult> results = new ArrayList<TransactionStepResult>();
		NodeList list = ele.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equals("result"))
					results.add(makeResult((Element) child));
				else if (child.getNodeName().equals("param")) {
					Pair<String, String> parameter = makeParameter((Element) child);
					globalConfig.setParameter(parameter.first, parameter.second);
				}
			}
		}
		globalConfig.setResults(results);
		return globalConfig;
	}

	private TransactionStepResult makeResult(Element ele)
			throws ParserException {
		String resultName = getAttribute(ele, "name");
		if (resultName == null)
			throw new ParserException("result标签配置错误，必须指定name属性!");
		TransactionStepResult result = new TransactionStepResult();
		result.setName(resultName);
		String goto_ = getAttribute(ele, "goto");
		// goAhead counts only for the exact string true, while end counts by presence alone, so an
		// end attribute with an empty value still builds a final step.
		boolean goAhead = "true".equals(getAttribute(ele, "goAhead"));
		boolean end = ele.hasAttribute("end");
		// goto, goAhead and end are mutually exclusive; with none of them, the result element
		// itself is parsed as an inline step.
		if (goAhead && (goto_ != null || end))
			throw new ParserException("result标签指定goAHead后，无法使用其他属性!");
		if (end && goto_ != null)
			throw new ParserException("result标签指定end后，无法使用其他属性!");
		// goto returns early, so a result that jumps by id gets no interceptors even if the
		// element contains them.
		if (goto_ != null) {
			result.setNextStepId(goto_);
			return result;
		}
		if (goAhead)
			result.setGoAhead();
		else if (end) {
			// The end value becomes the default result of a final EmptyStep with no id.
			EmptyStep endStep = (EmptyStep) makeEmptyStep(null,
					getAttribute(ele, "end"), true);
			result.setNextStep(endStep);
		} else {
			result.setNextStep(makeStep(ele, true));
		}
		// getElementsByTagName searches all descendants, so interceptors nested anywhere under the
		// result, including those inside its inline step, are attached to the result.
		NodeList interList = ele.getElementsByTagName("interceptor");
		for (int i = 0; i < interList.getLength(); i++) {
			TransactionStepInterceptor interceptor = makeInterceptor((Element) interList
					.item(i));
			result.addInterceptor(interceptor);
		}
		return result;
	}

	/** 创建一个空操作，一般用于结束交易 */
	private AbstractStep makeEmptyStep(String id, String gotoValue,
			final boolean isFinal) {
		// An anonymous subclass fixes isFinal to the captured flag, so a final step needs no
		// separate class.
		EmptyStep emptyStep = new EmptyStep(id) {
			@Override
			public boolean isFinal() {
				return isFinal;
			}
		};
		emptyStep.setDefaultResult(gotoValue);
		return emptyStep;
	}

	private Pair<String, String> makeParameter(Element ele)
			throws ParserException {
		String name = getAttribute(ele, "name");
		String value = getAttribute(ele, "value");
		// A value attribute takes precedence. Otherwise only the text of the first child node is
		// used, so in a param holding x, then a comment, then y, the value is x.
		if (value == null && ele.hasChildNodes()) {
			value = ele.getFirstChild().getTextContent();
		}
		if (name == null || value == null)
			throw new ParserException("param标签配置错!");
		return new Pair<String, String>(name, value);
	}

	private TransactionStep makeDebug(Element ele) throws ParserException {
		DebugStep step = new DebugStep(getAttribute(ele, "id"));
		String msg = getAttribute(ele, "msg");
		// Without msg, the whole text content of the element, including that of nested elements,
		// becomes the message.
		step.setMessage(msg != null ? msg : ele.getTextContent());
		return step;
	}
}
