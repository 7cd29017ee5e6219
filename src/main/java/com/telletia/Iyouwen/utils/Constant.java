/*
 * Holds the link, title, description and image address used when content is shared. The fields are
 * static and not final, so any code can change them at run time.
 */
package com.telletia.Iyouwen.utils;

public class Constant {
    /**
     * 分享链接地址
     */
    public static String shareURL = "http://www.share-site.example";
    /**
     * 微信分享标题
     */
    public static String shareTitle = "知学";
    /**
     * 微信分享内容
     */
    public static String shareContent = "知学教育 你值得信赖";
    /**
     * 分享显示图片
     */
    public static String shareImageUrl = "http://www.edu-site.example:80/html/images/index/logo.png";
}
