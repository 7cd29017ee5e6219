package com.telletia.Iyouwen.bean;

/**
 * The detail of a live (online) course, as homepage/onlineDetail sends it, with the keys of
 * OnClickDetail; printed by OnlineDetailRespon.Data.toString.
 */
public class OnlineDetail extends OnClickDetail {
}
