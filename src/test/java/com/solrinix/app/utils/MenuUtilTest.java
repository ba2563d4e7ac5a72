package com.solrinix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.SpMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The menu store the login fills and the home screen reads. */
@RunWith(RobolectricTestRunner.class)
public class MenuUtilTest {

    private static MenuUtil store(String menus) {
        MenuUtil util = new MenuUtil(RuntimeEnvironment.getApplication());
        util.clear();
        util.setList(ParseUtils.parseJson("{\"data\":{\"menu\":" + menus + "}}", LoginBackBean.class).getData());
        return util;
    }

    @Test
    public void theTreeIsFlattenedUnderItsParentsAndButtonRightsAreNoMenus() {
        MenuUtil util = store("[{\"menuId\":1,\"title\":\"销售\",\"children\":[{\"menuId\":100101,\"title\":\"订货\"},"
                + "{\"menuId\":400720,\"title\":\"新增客户\"}]},{\"menuId\":2,\"title\":\"财务\"}]");
        List<SpMenu> top = util.getMenuList(-1);
        assertEquals(2, top.size());
        assertEquals("财务", top.get(1).getTitle());
        List<SpMenu> sales = util.getMenuList(1);
        assertEquals(1, sales.size());
        assertEquals(100101, sales.get(0).getId());
        assertTrue(util.isExistMenu(400720));
        assertEquals(0, util.getMenuList(2).size());
    }

    @Test
    public void anEmptyAnswerKeepsTheStoreEmptyAndToggledMenusAreSaved() {
        MenuUtil util = store("[]");
        assertEquals(0, util.getMenuList(-1).size());
        assertFalse(util.isExistMenu(1));

        util = store("[{\"menuId\":1,\"title\":\"销售\",\"children\":[{\"menuId\":100101,\"title\":\"订货\"}]}]");
        util.updateMenu(100101);
        assertEquals("1", util.getMenu(100101).getIsShow());
        util.updateMenu(100101);
        assertEquals("0", util.getMenu(100101).getIsShow());
    }
}
