/*
 * Keeps the menu tree from a login response as a flat Gson JSON list of SpMenu, stored under the
 * key "spmenu" in the "spmenu" preferences file. setList flattens top-level entries (parent id -1)
 * and their children (parent id taken from the top-level entry) and stores them. The other methods
 * reload the whole list on every call, look up or filter entries by id or parent id, and write
 * changes back through setDataList. Each read builds fresh objects, so a change to a returned
 * SpMenu persists only if it is passed back through updateList.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.SpMenu;

import java.util.ArrayList;
import java.util.List;

public class MenuUtil {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String preferenceName = "spmenu";

    public MenuUtil(Context context){
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 通过Preferences存储list
     */
    public <T> void setDataList(String key, List<T> datas){
        if (null == datas || datas.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String saveStrings = gson.toJson(datas);
        // Wipes every key in the file before storing this one; commit writes synchronously.
        editor.clear();
        editor.putString(key, saveStrings);
        editor.commit();
    }

    /**
     * 通过Preferences加载list
     */
    public List<SpMenu> getDataList(String key){
        List<SpMenu> datas = new ArrayList<>();
        // After clear() the key holds "", for which Gson returns null, so the callers below check
        // for null as well as for an empty list.
        String stringList = preferences.getString(key, null);
        if(stringList ==  null) {
            return  datas;
        }
        Gson gson = new Gson();

        datas = gson.fromJson(stringList,
                new TypeToken<List<SpMenu>>() {
                }.getType());


        return datas;

    }
    public void setList(LoginBackBean.DataEntity data) {
        List<SpMenu> menus = new ArrayList<>();
        // A response without menus leaves the stored list untouched.
        if (data.getMenu() == null || data.getMenu().size() == 0) return;
        SpMenu spMenu = null;
        for (LoginBackBean.DataEntity.MenuEntity menu : data.getMenu()) {
            spMenu  = new SpMenu(menu.getMenuId(), -1,menu.getTitle(), menu.getIcon(), menu.getName(),"1" , "0" );
            menus.add(spMenu);
            if (menu.getChildren() == null || menu.getChildren().size() == 0) continue;
            for (LoginBackBean.DataEntity.MenuEntity.ChildrenEntity menu2 : menu.getChildren()) {
                // These two child ids get "0" as the sixth constructor argument, where every other
                // entry gets "1".
                if(menu2.getMenuId() == 400720 || menu2.getMenuId() == 400722) {
                    // Icon and name are passed in the same order as the top-level entry
                    // above.
                    spMenu  = new SpMenu(menu2.getMenuId(),menu.getMenuId(), menu2.getTitle(), menu2.getIcon(), menu2.getName(), "0", "0" );

                } else {
                    spMenu  = new SpMenu(menu2.getMenuId(),menu.getMenuId(), menu2.getTitle(), menu2.getIcon(), menu2.getName(), "1", "0" );
                }
                menus.add(spMenu);
            }
        }
        // isExistMenu and getMenu read the list already saved under "spmenu", not the menus built
        // above. Entry 400701 is therefore appended only if the previously stored list contains
        // 400720 and lacks 400701. getMenu cannot return null here, because isExistMenu has just
        // found that id in the same stored data.
        if (menus.size() != 0 && !isExistMenu(400701) && isExistMenu(400720)) {
            menus.add(new SpMenu(400701, getMenu(400720).getPid(), "客户信息", "/skins/phone/image/menu/400701_72.png", "", "1", "0"));
        }
        setDataList("spmenu", menus);

    }

    /**
     * 判断菜单是否存在
     */
    public boolean isExistMenu(int menuId) {
        List<SpMenu> menus = getDataList("spmenu");
        if (menus == null || menus.size() == 0) return false;
        for (SpMenu menu : menus) {
            // Returns on the first entry with this id; later duplicates are not examined.
            if (menu.getId() == menuId) return true;
        }
        return false;
    }

    /**
     * 获取菜单
     */
    public SpMenu getMenu(int menuId) {
        List<SpMenu> menus = getDataList("spmenu");
        if (menus == null || menus.size() == 0) return null;
        for (SpMenu menu : menus) {
            if (menu.getId() == menuId) return menu;
        }
        return null;
    }

    /**
     * 修改单个是否显示
     */
    public void updateMenu(int id){

        List<SpMenu> menus = getDataList("spmenu");
        if (menus == null || menus.size() == 0) return ;
        // Flips isShow between "1" and "0"; any other value, null included, becomes "1". Every
        // entry with this id is flipped, and the list is saved even when no id matched.
        for (SpMenu menu : menus) {
            if (menu.getId() == id) { // 当前
                if ("1".equals(menu.getIsShow())) {
                    menu.setIsShow("0");
                } else {
                    menu.setIsShow("1");
                }
                continue;
            }
        }
        setDataList("spmenu", menus);
    }

    /**
     * 更新显示菜单
     */
    public void updateList(List<SpMenu> menus) {
        List<SpMenu> storedMenus = getDataList("spmenu");
        // Incoming ids with no stored counterpart are ignored; if menus repeats an id, the last of
        // those entries sets the stored value.
        if (menus == null || menus.size() == 0 || storedMenus == null) return ;
        for (SpMenu menu : menus) {

            for (SpMenu storedMenu : storedMenus) {
                if (menu.getId() == storedMenu.getId()) {
                    storedMenu.setIsShow(menu.getIsShow());
                }
            }
        }
        setDataList("spmenu", storedMenus);
    }

    public List<SpMenu> getMenuList(int pId) {
        List<SpMenu> menus = getDataList("spmenu");
        List<SpMenu> children = new ArrayList<>();
        if (menus == null || menus.size() == 0) {
            return children;
        }
        for (SpMenu menu : menus){
            // Setting isShow to "0" changes only the returned objects, which are freshly
            // deserialized, so the stored list keeps its own values unless they are passed to
            // updateList.
            if (menu.getPid() == pId && "1".equals(menu.getIsMenu())) {
                menu.setIsShow("0");
                children.add(menu);
            }
        }
        return children;

    }

    public List<SpMenu> getHideMenuList(int pId) {
        List<SpMenu> menus = getDataList("spmenu");
        List<SpMenu> hiddenChildren = new ArrayList<>();
        if (menus == null || menus.size() == 0) {
            return hiddenChildren;
        }
        for (SpMenu menu : menus){
            // Same filter as getMenuList, but it reads the stored isShow instead of overwriting
            // it.
            if (menu.getPid() == pId && "1".equals(menu.getIsMenu()) && "0".equals(menu.getIsShow())) {
                hiddenChildren.add(menu);
            }
        }
        return hiddenChildren;
    }

    public void clear() {
        editor.clear();
        // Leaves "" under the key, so getDataList returns null afterwards rather than an empty
        // list.
        editor.putString("spmenu", "");
        editor.commit();
    }
}
