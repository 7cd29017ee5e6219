package com.telletia.Iyouwen.bean;

/**
 * The login/register reply in ApiService: the same keys as UserBean (token, IM account and token,
 * the user under "userinfor").
 */
public class LoginRespon extends UserBean {
}
