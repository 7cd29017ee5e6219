/*
 * Runs both login paths for the login screen and carries a successful login through to the next
 * screen. Password login posts the account and password to login/check; third-party login starts
 * with UMengLoginUtils and, on its success callback, posts the provider's ids to login/otherCheck.
 * On success, either path saves the returned user fields through SPUtils, logs in to the NIM
 * client with the returned account id and token, then loads the avatar and opens MainActivity or
 * SetUserPhone2Activity. A progress dialog opens at the start of each attempt, and every later
 * error closes it and shows a toast through a Handler.
 */
package com.telletia.Iyouwen.ui.author.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CustomMessageParserBean;
import com.telletia.Iyouwen.bean.UserBean;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.userinfo.SetUserPhone2Activity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengLoginUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter<LoginContract.View>, UMengLoginUtils.OtherLoginListener {
	private LoginContract.View view;
	private UMengLoginUtils uMengLoginUtils;
	private Activity activity;
	/**
	 * Replaced by a new dialog on every attempt; the handler and setUserPic dismiss whichever one
	 * is current.
	 */
	MyDialog myDialog;
	/**
	 * Gets the UMengLoginUtils instance immediately; the view still has to be attached separately
	 * before login is called.
	 */
	public LoginPresenter(Activity mainActivity) {
		this.activity = mainActivity;
		initData();
	}

	@Override
	public void initData() {
		uMengLoginUtils = UMengLoginUtils.getInstence();
	}

	/**
	 * The dialog opens before validation, so an empty account or password still shows it briefly
	 * until the handler closes it with an error.
	 */
	@Override
	public void login() {
		loginDialog();
		final String account = view.getAccount();
		final String passWord = view.getPassWord();

		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord)) {
			RequestBody formBody = new FormBody.Builder()
					.add("phone", account)
					.add("password", passWord)
					.add("devicetype", "1")
					.build();
			// A new client is built for each request; its callbacks run on an OkHttp background
			// thread, so errors go through loginDialogDimss instead of touching the UI directly.
			OkHttpClient mOkHttpClient = new OkHttpClient();
			Request request = new Request.Builder()
					.url(Finals.HTTP_URL + "login/check")
					.post(formBody)
					.build();
			Call call = mOkHttpClient.newCall(request);
			call.enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					loginDialogDimss(1,"网络请求失败,请检查网络链接");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					final String data = response.body().string();
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						// The server reports success as code "1"; any other code shows the
						// server's msg. A parse failure, including a missing field, falls into the
						// catch below.
						if (!code.equals("1")) {
							loginDialogDimss(1,jsonObject.getString("msg"));
						} else {
							//友盟统计 - 登录
							MobclickAgent.onProfileSignIn(account);
							UserBean userBean = GsonUtils.getInstance().fromJson(data, UserBean.class);
							// The code is checked again on the parsed bean. Finals.LOGINTYPE 0
							// marks password login; the third-party path sets it to 1.
							if (userBean.getCode().equals("1")) {
								Finals.LOGINTYPE=0;
								SPUtils.saveString("userAccount", account);
								SPUtils.saveString("userToken", userBean.getToken());//项目token
								SPUtils.saveString("yunAccount", userBean.getAccid());
								SPUtils.saveString("yunToken", userBean.getYuntoken());
								// These two keys are what LoginActivity restores into the form
								// next time, and what it checks after registration.
								SPUtils.saveString("ZHANGHAO",account);
								SPUtils.saveString("MIMA",passWord);
								SPUtils.saveString("nickName", userBean.getUserinfor().getNickname());//用户昵称
								SPUtils.saveString("userBianMa", userBean.getUserinfor().getNumber());
								SPUtils.saveString("userPic", userBean.getUserinfor().getHeadimg());
								SPUtils.saveString("usign", userBean.getUserinfor().getUsign());
								SPUtils.saveString("username", userBean.getUserinfor().getUsername());//用户名
								SPUtils.saveString("id", userBean.getUserinfor().getId());//用户id
								SPUtils.saveString("phone", userBean.getUserinfor().getPhone());//用户电话
								SPUtils.saveString("sex",  userBean.getUserinfor().getSex());//用户性别

								SPUtils.saveBoolean("isLogin", true);
								//保存登录用户头像
								SPUtils.saveString("USERICON"+account, userBean.getUserinfor().getHeadimg());
								loginyun(userBean);
							} else {
								loginDialogDimss(1,userBean.getMsg());
							}
						}
					} catch (Exception e) {
						loginDialogDimss(1,"数据解析异常");
						e.printStackTrace();
					}
				}
			});

		} else {
			loginDialogDimss(1,"账号和密码不可为空");
		}
	}

	/**
	 * 云信登录
	 */
	private void loginyun(UserBean userBean) {
		// Uses the accid and yuntoken from the server reply; only success continues to setUserPic,
		// which closes the dialog and leaves the screen.
		LoginInfo info = new LoginInfo(userBean.getAccid(), userBean.getYuntoken());
		RequestCallback<LoginInfo> callback =
				new RequestCallback<LoginInfo>() {
					@Override
					public void onSuccess(LoginInfo param) {
						setUserPic();
					}

					@Override
					public void onFailed(int code) {
						loginDialogDimss(1,"登录失败,"+code);
					}

					@Override
					public void onException(Throwable exception) {
						loginDialogDimss(1,"登录异常,"+exception.getMessage());
					}
				};

		NIMClient.getService(AuthService.class).login(info)
				.setCallback(callback);
	}

	@Override
	public void otherLogin(UMengLoginUtils.OtherLoginType otherLoginType) {
		uMengLoginUtils.otherLogin(activity, otherLoginType, this);
	}

	@Override
	public void attachView(LoginContract.View view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		this.view = null;

	}

	/**
	 * Holds the provider code sent as type (Sina 0, WeiXin 1, QQ 2); it is kept as a field so the
	 * response callback saves the same value.
	 */
	int type=0;
	@Override
	public void onOtherLoginSuccess(final UMengLoginUtils.OtherLoginType otherLoginType, final String openid, final String uid, final String
			nickName, final String picUrl) {
		Log.e("111111111111111","11111111111111");
		loginDialog();
		switch (otherLoginType) {
			case Sina:
				type = 0;
				share_media = SHARE_MEDIA.SINA;
				//友盟统计 - 第三方登录授权成功 / 按第三方登录渠道分类
				MobclickAgent.onProfileSignIn("sina", uid);
				break;
			case WeiXin:
				type = 1;
				share_media = SHARE_MEDIA.WEIXIN;
				//友盟统计 - 第三方登录授权成功 / 按第三方登录渠道分类
				MobclickAgent.onProfileSignIn("weixin", uid);
				break;
			case QQ:
				type = 2;
				share_media = SHARE_MEDIA.QQ;
				//友盟统计 - 第三方登录授权成功 / 按第三方登录渠道分类
				MobclickAgent.onProfileSignIn("qq", uid);
				break;
		}

		// Sends the provider's ids and profile; for example, a QQ login posts type=2 with its uid
		// as id.
		final RequestBody formBody = new FormBody.Builder()
				.add("id",uid)
				.add("type",""+type)
				.add("nickname",nickName)
				.add("headimg",picUrl)
				.add("openid",openid)
				.build();
		OkHttpClient mOkHttpClient = new OkHttpClient();
		Request request = new Request.Builder()
				.url(Finals.HTTP_URL+"login/otherCheck")
				.post(formBody)
				.build();
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				loginDialogDimss(1,"网络请求失败,请检查网络链接");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final	   String data = response.body().string() ;
				try {
					JSONObject jsonObject = new JSONObject(data);
					String code = jsonObject.getString("code");
					if (!code.equals("1")) {
						loginDialogDimss(1,jsonObject.getString("msg"));
					} else {
						// Finals.LOGINTYPE 1 marks third-party login. Unlike the password path,
						// this path saves no isLogin, MIMA or USERICON key, and it overwrites
						// ZHANGHAO only when the server returns a non-empty phone.
						Finals.LOGINTYPE=1;
						UserBean userBean = new Gson().fromJson(data, UserBean.class);
						SPUtils.saveString("uid", uid);
						SPUtils.saveString("type",""+type);
						SPUtils.saveString("nickName", nickName);//用户昵称
						SPUtils.saveString("picUrl", picUrl);
						SPUtils.saveString("openid", openid);
						SPUtils.saveString("userToken", userBean.getToken());//项目token
						SPUtils.saveString("yunAccount", userBean.getAccid());
						SPUtils.saveString("yunToken", userBean.getYuntoken());
						SPUtils.saveString("userBianMa", userBean.getUserinfor().getNumber());
						SPUtils.saveString("userPic", userBean.getUserinfor().getHeadimg());
						SPUtils.saveString("usign", userBean.getUserinfor().getUsign());
						SPUtils.saveString("username", userBean.getUserinfor().getUsername());//用户名
						SPUtils.saveString("id", userBean.getUserinfor().getId());//用户id
						SPUtils.saveString("phone", userBean.getUserinfor().getPhone());//用户电话
						if (userBean.getUserinfor().getPhone()!=null&&userBean.getUserinfor().getPhone().length()!=0) {
							SPUtils.saveString("ZHANGHAO", userBean.getUserinfor().getPhone());
						}
						SPUtils.saveString("sex",  userBean.getUserinfor().getSex());//用户性别
						loginyun(userBean);
					}


				} catch (Exception e) {
					loginDialogDimss(1,"数据解析失败");
					e.printStackTrace();
				}

			}
		});

	}


	@Override
	public void onOtherLoginFail() {
		Log.e("111111111111111","222222222222");
		ToastUtils.showSingleToast("第三方登录失败");
	}


	/**
	 * Built with the no-argument constructor, so it handles messages on the looper of the thread
	 * that created the presenter, which LoginActivity does in initView. Only what 1 is handled: it
	 * closes the dialog if it is showing and toasts the text in obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					if (myDialog.isShowing()){
						myDialog.dismiss();
					}
					Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}

		}
	};
	/**
	 * Public and static, it holds the avatar bitmap from the latest login; it is set to null when
	 * the image fails to load.
	 */
	public static Bitmap userPic = null;
	SHARE_MEDIA share_media ;
	/**
	 * Loads the saved userPic as a bitmap, then finishes login whatever the outcome, because
	 * onLoadFailed calls onResourceReady with null.
	 */
	private void setUserPic() {

		Glide.with(activity)
				.asBitmap()
				.load(Finals.IMAGE_URL + SPUtils.getString("userPic"))
				.into(new SimpleTarget<Bitmap>() {
						  @Override
						  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							  myDialog.dismiss();
							  userPic = resource;
							  // The custom attachment parser is registered only here, after NIM
							  // login has succeeded and before the screen is left.
							  NIMClient.getService(MsgService.class)
									  .registerCustomAttachmentParser(new CustomMessageParserBean());
							  // A saved phone of exactly 11 characters leads to MainActivity;
							  // anything else, including no phone, leads to SetUserPhone2Activity
							  // with yanzhengma 0.
							  if (SPUtils.getString("phone")!=null&&
									  SPUtils.getString("phone").length()==11) {
								  activity.startActivity(new Intent(activity, MainActivity.class));
							  }else {
								  activity.startActivity(new Intent(activity, SetUserPhone2Activity.class)
										  .putExtra("yanzhengma",0));
							  }

							  activity.finish();
						  }

						  @Override
						  public void onLoadFailed(Drawable errorDrawable) {
							  onResourceReady(null, null);
						  }
					  }
				);

	}
	private void loginDialog() {

		View viewDialog = LayoutInflater.from(activity).inflate(R
				.layout.login_dialog, null);
		myDialog = new MyDialog(activity, viewDialog, R.style.dialog);
		myDialog.show();

	}
	/**
	 * Wraps the code and text in a Message so the dismiss and toast run on the handler's thread;
	 * every caller passes 1.
	 */
	private void loginDialogDimss(int m_what,String m_msg) {
		Message msg = new Message();
		msg.what = m_what;
		msg.obj = m_msg;
		handler.sendMessage(msg);

	}
}
