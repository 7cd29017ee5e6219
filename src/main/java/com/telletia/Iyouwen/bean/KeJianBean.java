/*
 * Wraps a list of KeJianData entries, each with a file name, a time string and a list of image
 * strings.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class KeJianBean implements Serializable {
   public List<KeJianData> keJianFile;

    /**
     * Non-static inner class, so each instance needs an enclosing KeJianBean.
     */
    public   class KeJianData  implements Serializable {
        public String fileName;
        public String time;
        public List<String> keJianImage;


    }
}
