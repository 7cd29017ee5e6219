/*
 * Holds a list of DongTaiBean entries under the key data.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述:动态的另一个Bean实体类
 */

public class DongTaiBean2 implements Serializable {
    public List<DongTaiBean> data;
}
