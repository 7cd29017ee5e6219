/*
 * Maps a numeric subject code to its Chinese subject name.
 */
package com.telletia.Iyouwen.utils;

public class SubjectUtils {
    //科目工具
    public static String subjectToName(int subjcet) {
        String subjectName = "语文";
        switch (subjcet) {
            case 0:
                subjectName = "语文";
                break;
            case 1:
                subjectName = "数学";
                break;
            case 2:
                subjectName = "英语";
                break;
            case 3:
                subjectName = "物理";
                break;
            case 4:
                subjectName = "化学";
                break;
            case 5:
                subjectName = "生物";
                break;
            case 6:
                subjectName = "历史";
                break;
            case 7:
                subjectName = "政治";
                break;
            case 8:
                subjectName = "自然拼读";
                break;
            case 9:
                subjectName = "新概念英语";
                break;
            case 10:
                subjectName = "思维训练";
                break;
            case 11:
                subjectName = "初高中培优";
                break;
            case 12:
                subjectName = "地理";
                break;
            case 13:
                subjectName = "国际音标";
                break;
        }
        return subjectName;
    }

}
