/*
 * Holds a response with a code and a Data payload, which carries an OnClickDetail plus three flag
 * strings, all reached through plain getters and setters that store and return values as given.
 * The two toString methods nest, so printing the outer object also prints Data and then the
 * detail's own toString.
 */
package com.telletia.Iyouwen.bean;

public class OnClickDetailRespon {

    private Data data;
    private String code;

    @Override
    public String toString() {
        // Null fields print as the text null, and code is wrapped in quotes, so a null code shows
        // as code='null', the same output as the string "null".
        return "OnClickDetailRespon{" +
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
     * Non-static inner class, so each Data instance keeps a reference to an enclosing
     * OnClickDetailRespon and can only be created through one.
     */
    public class Data {

        private OnClickDetail onclickDetail;
        private String isfollow;
        private String isbuy;
        private String iscollect;

        @Override
        public String toString() {
            return "Data{" +
                    "onclickDetail=" + onclickDetail +
                    ", isfollow='" + isfollow + '\'' +
                    ", isbuy='" + isbuy + '\'' +
                    ", iscollect='" + iscollect + '\'' +
                    '}';
        }

        public OnClickDetail getOnclickDetail() {
            return onclickDetail;
        }

        public void setOnclickDetail(OnClickDetail onclickDetail) {
            this.onclickDetail = onclickDetail;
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
