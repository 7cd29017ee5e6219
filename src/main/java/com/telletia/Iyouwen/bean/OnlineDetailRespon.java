/*
 * Holds a response with a code and a Data payload carrying an OnlineDetail and three flag strings,
 * read and written through plain accessors with no checks. Printing the outer object calls Data's
 * toString, which in turn prints the detail through its own toString.
 */
package com.telletia.Iyouwen.bean;

public class OnlineDetailRespon {

    private Data data;
    private String code;

    @Override
    public String toString() {
        return "OnlineDetailRespon{" +
                "data=" + data +
                ", code='" + code + '\'' +
                '}';
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Non-static inner class, so each Data instance needs an enclosing OnlineDetailRespon and
     * keeps a reference to it.
     */
    public class Data {

        private OnlineDetail onlineDetail;
        private String isfollow;
        private String isbuy;
        private String iscollect;

        @Override
        public String toString() {
            // onlineDetail is printed unquoted while the three flags are quoted; a null flag shows
            // as isbuy='null', indistinguishable from the string "null".
            return "Data{" +
                    "onlineDetail=" + onlineDetail +
                    ", isfollow='" + isfollow + '\'' +
                    ", isbuy='" + isbuy + '\'' +
                    ", iscollect='" + iscollect + '\'' +
                    '}';
        }

        public OnlineDetail getOnlineDetail() {
            return onlineDetail;
        }

        public void setOnlineDetail(OnlineDetail onlineDetail) {
            this.onlineDetail = onlineDetail;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public void setIsbuy(String isbuy) {
            this.isbuy = isbuy;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }
    }
}
