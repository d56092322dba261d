/*
 * Drives in-app purchases through static state shared by the instance methods and a static
 * Handler. Create builds purchaseItemMap, caches the operator and posts message 1, which creates
 * the AntiAddiction tracker. android_pay and BuytimeBox set INDEX to the product number minus one,
 * fill itemID and amount, and post message 2. The handler then reads the item again from INDEX + 1
 * and calls QudaoUse.pay_qudao only if anti.canpay accepts the price. Message 3 delivers the item
 * through Base.pay, adds the spend to anti, shows a notice and posts 6, which sets the one-time
 * flag for that INDEX. Create must run first: anti and purchaseItemMap are set only through it.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import cn.actcap.ayc2.Girls2;

import java.util.ArrayList;
import java.util.Map;

public class Fiap implements Girls2.LifeCycle {
	/************************************************************************************************/

	public static String[] all_price = { "8", "18", "30", "--", "--", "--",
			"30", "--", "--", "18", "18", "6", "6", "1", "6", "6", "30", "0.1",
			"0.1", "18", "18", "18", "30", "18", "1" };

	public static String[] pay_code_mm = { "30000829890401", "30000829890402",
			"30000829890403", "--", "--", "--", "30000829890404", "--", "--",
			"30000829890405", "30000829890407", "30000829890408",
			"30000829890409", "30000829890410", "30000829890411",
			"30000829890412", "30000829890413", "30000829890406" };
	/**
	 * Zero-based product slot shared by the pay methods and the handler; product 7 is slot 6.
	 */
	public static int INDEX = 0;
	private static ProgressDialog initDialog;
	public static AntiAddiction anti;
	private double android_pay;

	/************************************************************************************************/
	static final String TAG = "Ayyc2-billing";
	private static String payment_method_SendData = "";
	private static String fentavik_url = "http://payments.example/qhtPayments.php";

	private Dialog dialog;
	private Button btn_MM;
	private Button btn_ZFB;
	/**
	 * Copied from Base.android_operator in Create. The values 1, 2 and 3 each pick a different pay
	 * code family in android_pay.
	 */
	static int optor;

	private String get_unpost_data;

	String localPrice;

	// 是否已初始化完成
	private boolean isInitFinish = false;

	public boolean used = false;

	public static String game = "ayc2";
	private static String appid = "ayc2";

	ArrayList<String> sku_list;
	ArrayList<String> price_list;

	/************************************************************************************************/

	private void initPurchaseItems() {
		purchaseItemMap = PurchaseItem.createItemsMap();

	}

	/************************************************/

	public static void showMessage(final String title, final String message) {
		// Posts to the UI thread so that handler cases and other threads can call this safely. The
		// null button listener only closes the dialog.
		Base.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(Base.mActivity).setTitle(title)
						.setMessage(message).setPositiveButton("确定", null)
						.show();
			}
		});

	}

	 private static String charge_code = ""; // 计费代码

	 public static Map<Integer, PurchaseItem> purchaseItemMap;
	 public static String[] pay_code_lt = { "001", "002", "003", "", "", "",
	                "004", "", "", "005", "007", "008", "009", "010", "011",
	                "012", "013", "006" };
	 public static String[] pay_code_dx = { "5123232", "5123233", "5123234", "",
	 "", "", "5123235", "", "", "5123236", "5123237", "5123238", "5123239",
	 "5123240", "TOOL10", "TOOL11", "TOOL12", "" };
	 public static boolean pro7used = false;
	 public static boolean pro10used = false;
	 public static boolean pro11used = false;
	 public static boolean pro12used = false;
	 public static boolean pro13used = false;
	 public static boolean pro15used = false;
	 public static boolean pro16used = false;
	 public static boolean pro17used = false;
	 public static String itemID = "";
	 private static String channelID;
	 private static String orderID;
	 private static String phone;
	 private static String udid;
	 private static String amount = "";

	@Override
	public void Create() {
		
		initPurchaseItems();
		Log.e("create", "create");
		optor = Base.android_operator();

		sku_list = new ArrayList<String>();
		price_list = new ArrayList<String>();

		// Message 1 builds anti. Message 2 reads anti, so this must be handled before any purchase
		// message.
		iapHandler.sendEmptyMessage(1);

	}
	
	public void android_pay(int productId) {
		int id = productId;
		// Product numbers start at 1, so productId 13 gives INDEX 12, the slot guarded by
		// pro13used.
		INDEX = id - 1;
		PurchaseItem item = purchaseItemMap.get(id);

		// Ids outside this list keep itemID, amount and android_pay from the previous purchase;
		// both branches store the same fields.
		switch (id) {
		case 1:
		case 2:
		case 3:
		case 7:
			itemID = item.getName();
			amount = String.valueOf(item.getPrice());
			android_pay = item.getPrice();
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			itemID = item.getName();
			amount = String.valueOf(item.getPrice());
			android_pay = item.getPrice();

			break;
		}

		// An operator outside 1 to 3 leaves charge_code as it was before.
		if (Fiap.optor == 1) {
			charge_code = item.getMm_paycode();
		} else if (Fiap.optor == 2) {
			charge_code = item.getEgame_paycode();
		} else if (Fiap.optor == 3) {
			charge_code = item.getUnicom_paycode();
		}

		// 一次性商品已购买过则只提示，不再计费
		if (((INDEX == 6) && pro7used) || ((INDEX == 9) && pro10used)
				|| ((INDEX == 10) && pro11used) || ((INDEX == 11) && pro12used)
				|| ((INDEX == 12) && pro13used) || ((INDEX == 14) && pro15used)
				|| ((INDEX == 15) && pro16used) || ((INDEX == 16) && pro17used)) {
			// Slots 6, 9 to 12 and 14 to 16 are one-time purchases; once their flag is set, only
			// message 5 is shown. Product 14 (slot 13) is not in this set, so it can be bought
			// again.
			iapHandler.sendEmptyMessage(5);
		} else {
			payLogic();
		}
	}
	
	public void BuytimeBox() {
		// Fixed slot 17, product 18. The android_pay field gets 0.1 directly, while amount still
		// comes from the item.
		INDEX = 17;
		PurchaseItem item = purchaseItemMap.get(INDEX + 1);
		itemID = item.getName();
		amount = String.valueOf(item.getPrice());
		android_pay = 0.1;
		payLogic();
	
	}
	

	public void payLogic() {
		
			// Defers the charge to the handler's case 2, which runs on the handler's looper.
			iapHandler.sendEmptyMessage(2);

	
	}

	/************************************************************************************************/
	
	public String get_price(int gid) {

		Log.e("getPrice", "gid:" + gid);
		PurchaseItem item = purchaseItemMap.get(gid);

		// Returns the map item's price as text, not the all_price table entry.
		return String.valueOf(item.getPrice());
	}

	/************************************************************************************************/

	public static Handler iapHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				AlertDialog.Builder builder = new AlertDialog.Builder(Base.mActivity);
				builder.setTitle("提示")
						.setMessage("检查不到网络")
						.setPositiveButton("设置",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// The settings button opens the system Wi-Fi settings
										// screen through the shared activity.
										Intent mIntent = new Intent(
												Settings.ACTION_WIFI_SETTINGS);
										Base.mActivity.startActivity(mIntent);

									}
								}).setNegativeButton("取消", null).create()
						.show();

				break;

			case 1:

				// Passes the fixed appid and a fixed channel string; this single instance holds
				// the spending totals used by canpay and addMoney.
				anti = new AntiAddiction(Base.mActivity, appid, "taptap");

				break;

			case 2:

				PurchaseItem item = purchaseItemMap.get(INDEX + 1);

				// Stores the price in tmpMoney so that a later success in case 3 adds the same
				// amount that was checked here.
				anti.tmpMoney = item.getPrice();

				if (anti.canpay(anti.tmpMoney)) {
					// When canpay refuses, nothing is charged and no message follows.
					QudaoUse.pay_qudao(item);
				}

				break;

			case 3:

				Log.e("dX SECCESS CALLBACK", "INDEX+1 IS:" + (INDEX + 1));

				// INDEX + 1 turns the slot back into the product number that Base.pay expects.
				Base.pay(INDEX + 1);

				anti.addMoney(anti.tmpMoney);

				showMessage("提示", "成功购买" + itemID + "!");

				// Flags are set only after a success, so a failed charge can be retried.
				iapHandler.sendEmptyMessage(6);

				break;

			case 5:

				showMessage("提示", "您已获得此商品！");
				break;

			case 6:

				// These slots match the guard in android_pay; any other slot sets no flag.
				if (INDEX == 6) {
					pro7used = true;
				}
				if (INDEX == 9) {
					pro10used = true;
				}
				if (INDEX == 10) {
					pro11used = true;
				}
				if (INDEX == 11) {
					pro12used = true;
				}
				if (INDEX == 12) {
					pro13used = true;
				}
				if (INDEX == 14) {
					pro15used = true;
				}
				if (INDEX == 15) {
					pro16used = true;
				}
				if (INDEX == 16) {
					pro17used = true;
				}
				break;

			}
		}
	};

	/************************************************************************************************/

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The remaining lifecycle callbacks are empty, so pause, resume and destroy leave the static
	 * purchase state untouched.
	 */
	@Override
	public void Destory() {
	}

	@Override
	public void Pause() {
	}

	@Override
	public void Restart() {
	}

	@Override
	public void Resume() {
	}

	@Override
	public void Start() {
	}

	@Override
	public void Stop() {
	}

	/**
	 * Display names in the same slot order as all_price, with "--" in unused slots.
	 */
	private String[] _products = {

	"5000金币", "12000金币", "20000金币", "--", "--", "--", "打工双倍金币", "--", "--",
			"庆典礼包", "情侣礼包", "古装礼包", "伯爵礼包", "解锁男生版", "燕尾服礼包", "男生版庆典礼包",
			"男生版变装礼包", "泳装礼包", "1元礼包" };

}
