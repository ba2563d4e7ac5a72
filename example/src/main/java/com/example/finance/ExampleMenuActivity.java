/*
 * Single-button menu that runs the SALE transaction when the item check allows it, which here is
 * always. Every new transaction context gets the fixed amount, and the finished result is kept and
 * shown in the text view under the button. The layout is built in code rather than from a
 * resource.
 */
package com.example.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landicorp.android.finance.app.MenuActivity;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;

/**
 * 示例主菜单：一个“消费”按钮，金额12.34元，交易结束后显示结果。
 */
public class ExampleMenuActivity extends MenuActivity {
	public static final String SALE = "SALE";
	/**
	 * Twelve digits in cents: 1234 cents, shown as 12.34.
	 */
	private static final String AMOUNT = "000000001234";

	private TextView resultView;
	private String lastResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuName("main");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button sale = new Button(this);
		sale.setText("消费 12.34");
		sale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A false from the check would skip the transaction; this class always returns
				// true.
				if (onTransactionItemClick(SALE)) {
					executeTransaction(SALE);
				}
			}
		});
		resultView = new TextView(this);
		layout.addView(sale);
		layout.addView(resultView);
		setContentView(layout);
	}

	@Override
	protected void onTransactionContextCreate(int buttonId, String transactionCode,
			DefaultTransactionContext transactionContext) {
		// Set whatever the button or transaction code, so every transaction started here carries
		// the same amount.
		transactionContext.setValue("amount", AMOUNT);
	}

	@Override
	protected void onTransactionFinish(String result) {
		super.onTransactionFinish(result);
		lastResult = result;
		resultView.setText("交易结果: " + result);
	}

	/**
	 * Null until the first transaction has finished.
	 */
	public String getLastResult() {
		return lastResult;
	}

	@Override
	protected void onNormalItemClick(String itemText) {
	}

	@Override
	protected boolean onTransactionItemClick(String transactionCode) {
		return true;
	}
}
