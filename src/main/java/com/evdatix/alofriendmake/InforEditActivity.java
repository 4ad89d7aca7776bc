/*
 * Shows the signed-in user's stored profile fields and opens separate screens for the nickname,
 * the payout account and the cash-out phone. It also replaces the avatar. A full-screen popup
 * offers the camera or the gallery, and the chosen image goes to the system crop screen. The
 * cropped bitmap is resized, written as a PNG on external storage, and posted as a multipart
 * request with signed headers from a background task. On a success code, the returned image URL is
 * displayed, saved under "Avatar" in preferences and passed to PersonalCenterFragment.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdatix.fragment.PersonalCenterFragment;
import com.evdatix.util.ImageUtil;
import com.evdatix.util.LogUtils;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.NetUtils.ApiClientUtil;
import com.evdatix.util.NetUtils.ServerPort;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.StringUtil;
import com.evdatix.util.SystemMsgUtil;
import com.evdatix.util.ToolsUtil;
import com.evdatix.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：修改信息页面
 */
public class InforEditActivity extends Activity implements OnClickListener {

	// 返回按钮
	private ImageView edit_back_bt;
	// 头像项
	private RelativeLayout edit_header_bt;
	// 昵称项
	private RelativeLayout edit_name_bt;
	// id项
	private RelativeLayout edit_id_bt;
	// 登录手机号项
	private RelativeLayout edit_login_phone_bt;
	// 支付宝账号信息
	private RelativeLayout edit_alipay_bt;

	// 修改头像时弹出的popupWindow的布局相关变量
	private PopupWindow headChangePopupWindow;
	/**
	 * Popup buttons, bound in headChagePopup and null until the popup is first built.
	 */
	private Button change_head_cancle_bt;
	private Button take_photos_bt;
	private Button getpic_from_sd;
	/**
	 * Request codes must stay distinct, because onActivityResult picks its branch by them alone.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private LinearLayout change_head_dimiss;
	/* 头像文件 */
	private static final String PHOTO_FILE_NAME = "header_img.png";
	/**
	 * Set only by takePhotos, so it is null in this instance until a photo has been requested;
	 * both the camera and crop branches read it.
	 */
	private File tempFile;
	// 头像
	RoundImageView edit_header_img;
	// 昵称
	private TextView edit_name_tip;
	// 支付宝账号
	private TextView edit_alipay_info_tip;
	// ID
	private TextView edit_id_tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infor_edit);
		edit_header_img = (RoundImageView) findViewById(R.id.edit_header_img);
		edit_back_bt = (ImageView) findViewById(R.id.edit_back_bt);
		edit_back_bt.setOnClickListener(this);

		edit_header_bt = (RelativeLayout) findViewById(R.id.edit_header_bt);
		edit_header_bt.setOnClickListener(this);
		edit_name_bt = (RelativeLayout) findViewById(R.id.edit_name_bt);
		edit_name_bt.setOnClickListener(this);
		edit_id_bt = (RelativeLayout) findViewById(R.id.edit_id_bt);
		edit_id_bt.setOnClickListener(this);
		edit_login_phone_bt = (RelativeLayout) findViewById(R.id.edit_login_phone_bt);
		edit_login_phone_bt.setOnClickListener(this);
		edit_alipay_bt = (RelativeLayout) findViewById(R.id.edit_alipay_bt);
		edit_alipay_bt.setOnClickListener(this);
		findViewById(R.id.edit_tixian_phone_bt).setOnClickListener(this);

		edit_name_tip = (TextView) findViewById(R.id.edit_name_tip);
		edit_alipay_info_tip = (TextView) findViewById(R.id.edit_alipay_info_tip);
		edit_id_tip = (TextView) findViewById(R.id.edit_id_tip);
	}

	@Override
	protected void onResume() {
		// Preferences are reread on every resume, so values changed in the child screens show on
		// return.
		super.onResume();
		String headerUri = SharePreferenceUtils.getUserInfoString(this,
				"Avatar");
		String nickName = SharePreferenceUtils.getUserInfoString(this,
				"NickName");
		String AlipayAccount = SharePreferenceUtils.getUserInfoString(this,
				"AlipayAccount");
		int Id = SharePreferenceUtils.getUserInfoInt(this, "Id");
		// Empty values leave whatever text or image the layout already shows; the id is shown for
		// any value of zero or more.
		if (!TextUtils.isEmpty(headerUri)) {
			ImageLoader.getInstance().displayImage(headerUri, edit_header_img);
		}
		if (!TextUtils.isEmpty(nickName)) {
			edit_name_tip.setText(nickName);
		}
		if (!TextUtils.isEmpty(AlipayAccount)) {
			edit_alipay_info_tip.setText(AlipayAccount);
		}
		if (Id >= 0) {
			edit_id_tip.setText(String.valueOf(Id));
		}
	}

	@Override
	public void onClick(View v) {
		// One listener serves both the page rows and the popup buttons, because headChagePopup
		// registers this activity on the popup views as well.
		switch (v.getId()) {
		case R.id.edit_back_bt:// 完成
			finish();
			break;
		case R.id.edit_header_bt:// 修改头像
			// On the first click this builds the window; on later clicks it dismisses the existing
			// one. Either way the next line shows it anchored below the tapped row.
			getHeadPopup();
			headChangePopupWindow.showAsDropDown(v);
			break;
		case R.id.edit_name_bt:// 修改昵称
			ToolsUtil.activitySkip(this, ChangeNameActivity.class, false);
			break;
		case R.id.edit_id_bt:// 不可更改id
			LogUtils.showCenterToast(this, "id不可以更改");
			break;
		case R.id.edit_login_phone_bt:// 登陆手机号不可以更改
			LogUtils.showCenterToast(this, "登陆手机号不可以更改");
			break;
		case R.id.edit_alipay_bt:// 更改支付宝账号
			ToolsUtil.activitySkip(this, AlipayInfoActivity.class, false);
			break;
		case R.id.edit_tixian_phone_bt:// 修改提现手机号
			ToolsUtil.activitySkip(this, ChangeCashPhoneActivity.class, false);
			break;
		case R.id.change_head_dimiss:// 取消修改头像
			headChangePopupWindow.dismiss();
			break;
		case R.id.take_photos_bt:// 拍照更改头像
			// The camera or gallery activity is started before the popup is dismissed.
			takePhotos();
			headChangePopupWindow.dismiss();
			break;
		case R.id.getpic_from_sd:// 相册填充
			getFromCd();
			headChangePopupWindow.dismiss();
			break;
		case R.id.change_head_cancle_bt:// 取消修改头像
			headChangePopupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改头像PopupWindow
	 */
	private void getHeadPopup() {
		// The window is created once and reused, so the popup button fields are bound only on that
		// first build.
		if (headChangePopupWindow != null) {
			headChangePopupWindow.dismiss();
		} else {
			headChagePopup();
		}

	}

	public void headChagePopup() {
		View headPopup = LayoutInflater.from(this).inflate(
				R.layout.popup_change_headimg, null);
		take_photos_bt = (Button) headPopup.findViewById(R.id.take_photos_bt);
		getpic_from_sd = (Button) headPopup.findViewById(R.id.getpic_from_sd);
		change_head_cancle_bt = (Button) headPopup
				.findViewById(R.id.change_head_cancle_bt);
		change_head_dimiss = (LinearLayout) headPopup
				.findViewById(R.id.change_head_dimiss);

		take_photos_bt.setOnClickListener(this);
		getpic_from_sd.setOnClickListener(this);
		change_head_cancle_bt.setOnClickListener(this);
		change_head_dimiss.setOnClickListener(this);
		// Both dimensions are MATCH_PARENT, so the popup covers the screen; change_head_dimiss is
		// wired to the same dismiss as the cancel button, which lets a tap on it close the popup.
		headChangePopupWindow = new PopupWindow(headPopup,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The popup is focusable and given a background drawable, which lets the popup window take
		// the back key and be dismissed.
		headChangePopupWindow.setFocusable(true);
		headChangePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	// 拍照
	private void takePhotos() {
		// 利用系统自带的相机应用:拍照交给系统来做
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可以用，可用进行存储
		String state = Environment.getExternalStorageState();
		// The camera app writes the full-size photo to the EXTRA_OUTPUT file at the root of
		// external storage. The camera branch in onActivityResult therefore crops tempFile rather
		// than reading the result intent.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 创建一个头像图片以及它的路径
			tempFile = new File(Environment.getExternalStorageDirectory(),
					PHOTO_FILE_NAME);
			// 从文件中创建uri
			Uri uri = Uri.fromFile(tempFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
		} else {
			Toast.makeText(InforEditActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 从相册配图
	private void getFromCd() {
		// The picked image comes back as the URI in the result intent's data, which the gallery
		// branch hands to crop.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * 上传服务器代码
	 * 
	 * @param bitmap
	 * @param url
	 */
	private void upload(final Bitmap bitmap, final String url) {
		// onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The
		// bitmap arrives through execute and is read as params[0].
		new AsyncTask<Bitmap, Void, String>() {
			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(InforEditActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("正在和服务器通信中……");
				progressDialog.show();
			}

			@Override
			protected String doInBackground(Bitmap... params) {
				try {
					// 保存图片文件
					File file = new File(Environment
							.getExternalStorageDirectory(), PHOTO_FILE_NAME);
					FileOutputStream out = new FileOutputStream(file);
					// PNG is lossless, so the quality argument of 100 does not change the output.
					// If compress reports failure, no request is made and the task returns null.
					boolean saved = params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					if (saved) {
						// 构建请求
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(url);
						MultipartEntity entity = new MultipartEntity();

						FileBody fileBody = new FileBody(file);
						entity.addPart("img", fileBody);

						// 请求验证
						String Id = Integer.toString(SharePreferenceUtils
								.getUserInfoInt(InforEditActivity.this,
										"Id"));
						// The sign is the MD5 of sign_header + timestamp + "." + random + "," + Id
						// + "." + phone. For example, Id 42 with timestamp T, random R and phone P
						// hashes sign_header + "T.R,42.P". The same timestamp, random string, Id
						// and phone also go out in their own headers.
						String randomStr = StringUtil.getRandomString(8);
						String temp = System.currentTimeMillis() + "";
						String phone = SharePreferenceUtils.getUserInfoString(
								InforEditActivity.this, "Phone");
						String sign = MD5Utils.toMd5(ApiClientUtil.sign_header
								+ temp + "." + randomStr + "," + Id + "."
								+ phone);
						String deviceId = SystemMsgUtil
								.getSingleKey(InforEditActivity.this);

						// Header names come from ApiClientUtil.headerName by index: 0 appid, 1
						// timestamp, 2 random string, 3 sign, 4 device key, 5 Id, 6 phone, 7 the
						// literal "true".
						httpPost.setHeader(ApiClientUtil.headerName[0],
								ApiClientUtil.appid);
						httpPost.setHeader(ApiClientUtil.headerName[1], temp);
						httpPost.setHeader(ApiClientUtil.headerName[2],
								randomStr);
						httpPost.setHeader(ApiClientUtil.headerName[3], sign);
						httpPost.setHeader(ApiClientUtil.headerName[4], deviceId);
						httpPost.setHeader(ApiClientUtil.headerName[5], Id);
						httpPost.setHeader(ApiClientUtil.headerName[6], phone);
						httpPost.setHeader(ApiClientUtil.headerName[7], "true");
						httpPost.setEntity(entity);
						// 获取响应
						HttpResponse httpResponse = httpClient
								.execute(httpPost);
						// The finally shuts the connection manager down whether the status was 200
						// or not.
						try {
						// Only a 200 response is read; any other status falls through to return
						// null, which onPostExecute reports as a failed upload.
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							InputStream is = httpResponse.getEntity()
									.getContent();
							byte[] buffer = new byte[1024];
							int length = 0;
							ByteArrayOutputStream sb = new ByteArrayOutputStream();
							// The body is gathered as raw bytes and decoded as UTF-8 only once
							// complete, so a multi-byte character split across two 1024-byte reads
							// still decodes intact.
							while ((length = is.read(buffer)) != -1) {
								sb.write(buffer, 0, length);
							}
							is.close();

							// The local PNG is deleted only after a 200 response has been fully
							// read.
							file.delete();
							return sb.toString("utf-8").trim();
						}
						} finally {
							httpClient.getConnectionManager().shutdown();
						}
					}
				} catch (Exception e) {
					// Any failure in saving, sending or reading ends here and returns null.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// The dialog is dismissed first, so it closes on every outcome.
				progressDialog.dismiss();
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						Log.i("test", "上传头像返回对象" + jsonObject);
						if (jsonObject != null && jsonObject.length() > 0) {
							// getString throws JSONException when Code or Data is absent, which
							// leads to the generic failure toast. It also turns a numeric code
							// into text, so both "Code":0 and "Code":"0" match "0".
							String code = jsonObject.getString("Code");
							String imagePath = jsonObject.getString("Data");
							if (code != null && code.equals("0")) {
								if (imagePath != null
										&& !imagePath.equals("")) {
									// 强制刷新
									ImageLoader.getInstance().displayImage(
											imagePath + "?temp="
													+ System.currentTimeMillis(),
											edit_header_img);
									SharePreferenceUtils
											.changeUserInfo(
													InforEditActivity.this,
													"Avatar",
													imagePath);
									PersonalCenterFragment
											.showHeaderImg(imagePath);
								}
							} else {
								// A non-zero code shows the server's Message; if Message is
								// absent, the JSONException path shows the generic toast instead.
								LogUtils.showCenterToast(
										InforEditActivity.this,
										jsonObject.getString("Message"));
							}
						} else {
							LogUtils.showCenterToast(InforEditActivity.this,
									"头像上传失败，请稍后再试！");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.showCenterToast(InforEditActivity.this,
								"头像上传失败，请稍后再试！");
					}
				} else {
					Toast.makeText(InforEditActivity.this, "头像上传失败，请稍后再试！",
							Toast.LENGTH_SHORT).show();
				}

			}
		}.execute(bitmap);

	}

	/**
	 * 裁剪照片
	 * 
	 * @param uri
	 */
	private void crop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop box is fixed square (1:1) and the output is 200 by 200. With return-data true,
		// the cropped bitmap comes back in the result's "data" extra, which the PHOTO_REQUEST_CUT
		// branch reads.
		intent.setDataAndType(uri, "image/*");// 相片地址
		intent.putExtra("crop", "true");
		// 裁剪框宽高比
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后图片分辨率
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// 开始剪切
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 调用请求后的返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery branch proceeds whenever a result intent is present, without checking
		// resultCode; the camera branch requires RESULT_OK.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 读取相册代码
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				Log.e("test", data.getData().getPath() + "");
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			// 相机代码
			// 判断存储卡是否存在
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// 保持图片文件
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(InforEditActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// 剪切图
			// 上传前先删掉拍照的临时文件，它与上传要写的是同一个文件
			try {
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (data != null) {
				// The bitmap comes from the "data" extra requested by crop. It is passed to
				// ImageUtil.resizeBitmap with 160 by 160, then to upload with the avatar endpoint.
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					// 压缩处理
					Bitmap resizeBitmap = ImageUtil.resizeBitmap(bitmap, 160, 160);
					// 保存到本地并且上传服务器
					upload(resizeBitmap, ServerPort.POST_UPLOAD_AVATAR);
				}
			}

		}

	}

}
