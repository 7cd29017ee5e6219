/*
 * Callbacks for the outcome of a permission request (success, error or close), each given the
 * request code.
 */
package com.telletia.Iyouwen.utils;

//权限申请响应监听器 用法:"本类" implements PermissionsResponseListener
public interface PermissionsResponseListener {

    public void onPermissionsSuccess(int code);

    public void onPermissionsError(int code);

    public void onPermissionsClose(int code);

}
