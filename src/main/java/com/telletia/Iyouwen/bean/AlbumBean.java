/*
 * Holds an album list reply parsed from JSON, with code, msg and a list of photo entries. Both
 * levels are Serializable so the reply can travel in a Bundle or Intent.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/*专辑列表实体类*/

public class AlbumBean implements Serializable {

    /**
     * code : 1
     * msg : Succ~
     * data : [{"id":"1","photourl":"/media/dynamic/pblog/2018/04/19/1.png","pnumber":""}]
     */

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * photourl : /media/dynamic/pblog/2018/04/19/1.png
         * pnumber :
         */

        public String id;
        /**
         * The sample shows photourl as a server-relative path under /media, not a full address,
         * and shows pnumber as possibly empty.
         */
        public String photourl;
        public String pnumber;
    }
}
