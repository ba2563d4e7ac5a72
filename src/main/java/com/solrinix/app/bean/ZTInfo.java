/*
 * Adds to BaseBean a list of name and id pairs plus diyId, diyName and an image path, all
 * read-only strings.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ZTInfo extends BaseBean {

    private List<ZTInfo.ResultEntity> result;
    private String diyId;
    private String diyName;
    private String imgPath;

    public List<ZTInfo.ResultEntity> getResult() {
        return result;
    }

    public String getDiyId() {
        return diyId;
    }

    public String getDiyName() {
        return diyName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public static class ResultEntity {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
