/*
 * Shows the user's personal center: it lays out the header, wires every shortcut button to one
 * click handler, and opens the matching screen or sends a check-in request. On each resume it
 * reads the stored user id and avatar and asks the server for income statistics. Both network
 * callbacks parse a JSON reply with Code and Message. When Code is 0, they post a message to
 * mHandler, which writes the stored values into the text views or shows the sign-in dialog. The
 * income figures sit in public static fields, so they outlive this fragment instance and any class
 * can read them.
 */
package com.evdatix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdatix.alofriendmake.CashMoneyActivity;
import com.evdatix.alofriendmake.CashRecordActivity;
import com.evdatix.alofriendmake.ConnectUsActivity;
import com.evdatix.alofriendmake.FeedbackActivity;
import com.evdatix.alofriendmake.IncomeListActivity;
import com.evdatix.alofriendmake.InforEditActivity;
import com.evdatix.alofriendmake.MainActivity;
import com.evdatix.alofriendmake.MyApprenticesActivity;
import com.evdatix.alofriendmake.NewSchoolActivity;
import com.evdatix.alofriendmake.R;
import com.evdatix.alofriendmake.SettingActivity;
import com.evdatix.alofriendmake.TakeApprenticeActivity;
import com.evdatix.util.ImageUtil;
import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;
import com.evdatix.view.RoundImageView;
import com.evdatix.view.SignDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves all thirteen buttons, because initView registers this fragment as the
 * listener on each of them.
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener{

	private TextView user_cash_balance_tip;
	public TextView statistics_yesterday_tip;
	public TextView statistics_today_tip;
	public TextView apprentice_count_tip;
	public TextView apprentice_income_tip;
	private TextView user_id_tip;

	private RelativeLayout tmp_user_header;
	private LinearLayout tmp_yue_id_view;
	/**
	 * Static so that the static showHeaderImg can reach it; it is null until initView runs and
	 * then points at the view created most recently.
	 */
	private static RoundImageView person_user_header_bt;
	private ImageView person_message_bt;
	private ImageView person_other_bt;
	private ImageView person_tixian_view;
	private ImageView person_shouyi_view;
	private ImageView person_xinshou_xuetang_bt;
	private ImageView person_qiandao_lingqian_bt;
	private ImageView person_woyao_shoutu_bt;
	private ImageView person_wode_tudi_bt;
	private ImageView person_tixian_jilu_bt;
	private ImageView person_xiugai_ziliao_bt;
	private ImageView person_wenti_fankui_bt;
	private ImageView person_lianxi_women_bt;
	
	private SignDialog signDialog;
	/**
	 * Message codes for mHandler; they must stay distinct because the handler branches on
	 * msg.what.
	 */
	private static final int CHECK_IN_SUCCESS =0;//签到返回成功，显示签到成功提示框
	private static final int GET_INCOME_SUCCESS =2;//获取收益统计成功
	private static final int GET_INCOME_FAIL =3;//获取收益统计失败
	/**
	 * Filled by getIncomeStatistics on a Code 0 reply and empty before that; being static, they
	 * keep the last fetched values across fragment instances.
	 */
	public static String YesterdayIncome="";
	public static String ApprenticeIncome="";
	public static String TodayIncome="";
	public static int ApprenticeCount=0;

	public static String VisitIncome="";
	public static String SignIncome="";
	public static String ActiveIncome="";
	public static String TotalIncome="";
	
	/**
	 * Stays empty until a successful fetch; while it is empty the handler leaves the balance text
	 * as it was.
	 */
	private String Balance="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_personal_center, null);
		initView(view);
		return view;
	}
	
	private void initView(View view){
		statistics_today_tip=(TextView) view.findViewById(R.id.statistics_today_tip);
		statistics_yesterday_tip=(TextView) view.findViewById(R.id.statistics_yesterday_tip);
		apprentice_count_tip=(TextView) view.findViewById(R.id.apprentice_count_tip);
		apprentice_income_tip=(TextView) view.findViewById(R.id.apprentice_income_tip);
		user_cash_balance_tip=(TextView) view.findViewById(R.id.user_cash_balance_tip);
		user_id_tip=(TextView) view.findViewById(R.id.user_id_tip);

		
		tmp_user_header=(RelativeLayout) view.findViewById(R.id.tmp_user_header);
		// New params replace the ones from the layout file: full width, wrap-content height, and a
		// top margin taken from ImageUtil.setPersonheadHeight for the main activity.
		RelativeLayout.LayoutParams headParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		headParam.setMargins(0, ImageUtil.setPersonheadHeight(MainActivity.getActivity()), 0, 0);
		tmp_user_header.setLayoutParams(headParam);
		
		tmp_yue_id_view=(LinearLayout) view.findViewById(R.id.tmp_yue_id_view);
		// Same approach for the balance and id row, with its top margin from
		// ImageUtil.setPersonIdHeight.
		RelativeLayout.LayoutParams tmpParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		tmpParam.setMargins(0, ImageUtil.setPersonIdHeight(MainActivity.getActivity()), 0, 0);
		tmp_yue_id_view.setLayoutParams(tmpParam);
		
		person_user_header_bt=(RoundImageView) view.findViewById(R.id.person_user_header_bt);
		person_message_bt=(ImageView) view.findViewById(R.id.person_message_bt);
		person_other_bt=(ImageView) view.findViewById(R.id.person_other_bt);
		person_tixian_view=(ImageView) view.findViewById(R.id.person_tixian_view);
		person_shouyi_view=(ImageView) view.findViewById(R.id.person_shouyi_view);
		person_xinshou_xuetang_bt=(ImageView) view.findViewById(R.id.person_xinshou_xuetang_bt);
		person_qiandao_lingqian_bt=(ImageView) view.findViewById(R.id.person_qiandao_lingqian_bt);
		person_woyao_shoutu_bt=(ImageView) view.findViewById(R.id.person_woyao_shoutu_bt);
		person_wode_tudi_bt=(ImageView) view.findViewById(R.id.person_wode_tudi_bt);
		person_tixian_jilu_bt=(ImageView) view.findViewById(R.id.person_tixian_jilu_bt);
		person_xiugai_ziliao_bt=(ImageView) view.findViewById(R.id.person_xiugai_ziliao_bt);
		person_wenti_fankui_bt=(ImageView) view.findViewById(R.id.person_wenti_fankui_bt);
		person_lianxi_women_bt=(ImageView) view.findViewById(R.id.person_lianxi_women_bt);
		person_message_bt.setOnClickListener(this);
		person_other_bt.setOnClickListener(this);
		person_tixian_view.setOnClickListener(this);
		person_shouyi_view.setOnClickListener(this);
		person_xinshou_xuetang_bt.setOnClickListener(this);
		person_qiandao_lingqian_bt.setOnClickListener(this);
		person_woyao_shoutu_bt.setOnClickListener(this);
		person_wode_tudi_bt.setOnClickListener(this);
		person_tixian_jilu_bt.setOnClickListener(this);
		person_xiugai_ziliao_bt.setOnClickListener(this);
		person_wenti_fankui_bt.setOnClickListener(this);
		person_lianxi_women_bt.setOnClickListener(this);
		person_user_header_bt.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Every branch except check-in calls ToolsUtil.activitySkip with the main activity; both
		// the avatar and the edit-profile button open InforEditActivity.
		switch (v.getId()) {
		case R.id.person_other_bt:
			ToolsUtil.activitySkip(MainActivity.getActivity(), SettingActivity.class,false);
			break;
		case R.id.person_user_header_bt://跳转资料编辑
			ToolsUtil.activitySkip(MainActivity.getActivity(), InforEditActivity.class,false);
			break;
		case R.id.person_tixian_view://跳转提现
			// Withdrawal opens only when a non-empty AlipayRealName is stored in user info;
			// otherwise a toast asks the user to fill in the Alipay details first.
			String AlipayRealName =SharePreferenceUtils.getUserInfoString(MainActivity.getContext(), "AlipayRealName");
			if(!TextUtils.isEmpty(AlipayRealName)){
				ToolsUtil.activitySkip(MainActivity.getActivity(), CashMoneyActivity.class,false);
			}else{
				LogUtils.showCenterToast(MainActivity.getContext(),"请先完善支付宝信息");
			}
			break;
		case R.id.person_shouyi_view://收益列表跳转
			ToolsUtil.activitySkip(MainActivity.getActivity(), IncomeListActivity.class,false);
			break;
		case R.id.person_qiandao_lingqian_bt://签到领钱
			checkIn();
			break;
		case R.id.person_woyao_shoutu_bt://我要收徒
			ToolsUtil.activitySkip(MainActivity.getActivity(), TakeApprenticeActivity.class,false);
			break;
		case R.id.person_wode_tudi_bt://我的徒弟
			ToolsUtil.activitySkip(MainActivity.getActivity(), MyApprenticesActivity.class,false);
			break;
		case R.id.person_tixian_jilu_bt://提现记录
			ToolsUtil.activitySkip(MainActivity.getActivity(), CashRecordActivity.class,false);
			break;
		case R.id.person_xinshou_xuetang_bt://新手学堂
			ToolsUtil.activitySkip(MainActivity.getActivity(), NewSchoolActivity.class,false);
			break;
		case R.id.person_wenti_fankui_bt://问题反馈
			ToolsUtil.activitySkip(MainActivity.getActivity(), FeedbackActivity.class,false);
			break;
		case R.id.person_xiugai_ziliao_bt://修改资料
			ToolsUtil.activitySkip(MainActivity.getActivity(), InforEditActivity.class,false);
			break;
		case R.id.person_lianxi_women_bt://联系我们
			ToolsUtil.activitySkip(MainActivity.getActivity(), ConnectUsActivity.class,false);
			break;
		// Clicks from any view not listed here are ignored.
		default:
			break;
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==GET_INCOME_SUCCESS){
				// Copies the static fields filled by getIncomeStatistics; the int ApprenticeCount
				// is converted to text.
				statistics_today_tip.setText(TodayIncome);
				statistics_yesterday_tip.setText(YesterdayIncome);
				apprentice_count_tip.setText(String.valueOf(ApprenticeCount));
				apprentice_income_tip.setText(ApprenticeIncome);
				if(!TextUtils.isEmpty(Balance)){
					user_cash_balance_tip.setText(Balance);
				}
			}else if(msg.what==CHECK_IN_SUCCESS){
				// A new dialog is built on each successful check-in; the close listener dismisses
				// whichever instance the signDialog field holds at that moment.
				signDialog=new SignDialog(MainActivity.getContext(), R.style.SignDialog,new SignDialog.DialogCloseListener() {
					@Override
					public void closeOnClick(View v) {
						signDialog.dismiss();
					}
				});
				signDialog.show();
			}
		}
	};
	
	//========================静态方法=================================
	public static void showHeaderImg(String headerUrl){
		// Appending "?temp=" plus the current milliseconds makes the URL different on every call,
		// e.g. "a.png" becomes "a.png?temp=<now>". ImageLoader therefore fetches the image again
		// instead of reusing an entry cached under the same URL, which matters after the avatar
		// changes.
		if(!TextUtils.isEmpty(headerUrl)){
			ImageLoader.getInstance().displayImage(headerUrl+"?temp="+System.currentTimeMillis(), person_user_header_bt);
		}else{
			// A null or empty URL falls back to the bundled default avatar.
			person_user_header_bt.setImageResource(R.drawable.person_user_header);
		}
	}
	
	//===========================签到==================================
	private void checkIn(){
		// Only onSuccess is overridden; the request itself goes out when postCheckIn is called
		// after construction.
		Api api =new Api(MainActivity.getContext(), new AjaxCallBack<Object>() {
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.d("test", "请求返回结果：" + resp);
				
				// An empty reply counts as a busy server and shows the retry toast.
				if (resp == null || resp.equals("") || resp.length() <= 0) {
					LogUtils.showCenterToast(MainActivity.getContext(), "服务器忙请稍后再试！");
					return;
				}

				// 调用成功，解析数据
				JSONObject object;
				try {
					object = new JSONObject(resp);
					// A missing Code or Message key throws JSONException and ends in the busy
					// toast; a non-zero Code shows the server's own Message.
					int code = object.getInt("Code");
					String message=object.getString("Message");
					if (code == 0) {
						// The dialog is shown through mHandler rather than directly, so it is
						// created on the handler's thread.
						mHandler.sendEmptyMessage(CHECK_IN_SUCCESS);
					} else {
						LogUtils.showCenterToast(MainActivity.getContext(), message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("test", "json 解析异常：" + e);
					LogUtils.showCenterToast(MainActivity.getContext(), "服务器忙请稍后再试！");
				}
			}
		});
		api.postCheckIn();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read fresh on each resume, so the screen follows a change of logged-in user.
		String headerUri =SharePreferenceUtils.getUserInfoString(MainActivity.getContext(), "Avatar");
		int id =SharePreferenceUtils.getUserInfoInt(MainActivity.getContext(), "Id");
		// Ids of zero or below leave the id text unchanged.
		if(id>0){
			user_id_tip.setText(String.valueOf(id));
		}
		showHeaderImg(headerUri);// 显示当前登录用户的头像，换了用户也会更新
		// Statistics are requested again on every resume, so returning from a withdrawal or
		// another screen refreshes the figures.
		getIncomeStatistics();
	}

	//======================获取收益统计信息===========================
	private void getIncomeStatistics(){
		Api api =new Api(MainActivity.getContext(), new AjaxCallBack<Object>() {
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.d("test", "请求返回结果：" + resp);
				
				// Empty replies show the busy toast and change no fields.
				if (resp == null || resp.equals("") || resp.length() <= 0) {
					LogUtils.showCenterToast(MainActivity.getContext(), "服务器忙请稍后再试！");
					return;
				}

				// 调用成功，解析数据
				JSONObject object;
				try {
					object = new JSONObject(resp);
					int code = object.getInt("Code");
					String message=object.getString("Message");
					if (code == 0) {
						// Fields are assigned one by one. If a later key is missing, the
						// JSONException leaves the earlier fields already updated and no message
						// is sent, so the views keep their old text. Note that ActiveIncome reads
						// the key "ActivityIncome".
						JSONObject data =object.getJSONObject("Data");
						YesterdayIncome=data.getString("YesterdayIncome");//昨日收益
						ApprenticeIncome=data.getString("ApprenticeIncome");//徒弟产生收益
						TodayIncome=data.getString("TodayIncome");//今日收益
						ApprenticeCount=data.getInt("ApprenticeCount");//徒弟数量
						VisitIncome=data.getString("VisitIncome");
						SignIncome=data.getString("SignIncome");//签到收益
						ActiveIncome=data.getString("ActivityIncome");//活动收益
						TotalIncome=data.getString("TotalIncome");//总收益
						Balance=data.getString("Balance");//提现余额
						// Sent only after every field is set, so the handler reads one complete
						// set of values.
						mHandler.sendEmptyMessage(GET_INCOME_SUCCESS);
					} else {
						// On a non-zero Code the views stay as they were and the server's Message
						// is shown as a toast.
						mHandler.sendEmptyMessage(GET_INCOME_FAIL);
						LogUtils.showCenterToast(MainActivity.getContext(), message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("test", "json 解析异常：" + e);
					LogUtils.showCenterToast(MainActivity.getContext(), "服务器忙请稍后再试！");
				}
			}
		});
		api.postIncomeStatistics();
	}

}
