package com.fentavik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import standin.Billing;

/**
 * The channel payment of one item: message 0 of Fiap.iapHandler with no network, message 3 once
 * paid, a failure notice otherwise.
 */
public class QudaoUse {

	public static void pay_qudao(PurchaseItem item) {
		ConnectivityManager cm = (ConnectivityManager) Base.mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			Fiap.iapHandler.sendEmptyMessage(0);
		} else if (Billing.pay(Base.mActivity, item.getQudao_paycode(), item.getPrice())) {
			Fiap.iapHandler.sendEmptyMessage(3);
		} else {
			Fiap.showMessage("提示", "购买" + item.getName() + "失败");
		}
	}
}
