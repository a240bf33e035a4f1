/*
 * A shared base activity for the app's screens that registers itself with AppManager, wraps the
 * loading dialog, toasts and snackbars, and reacts to push broadcasts about notices and order
 * progress. Between onStart and onStop it holds seven permission-guarded receivers. Each receiver
 * shows a dialog whose buttons route the user to the matching order, payment, message, login or
 * agreement screen. Order lookups go through findOnOrder, which picks an endpoint by order type,
 * parses the reply into mOrder and hands it to the onOrderFound hook. myCheckPermission runs the
 * runtime-permission flow and keeps a per-request-code flag in app preferences.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.adapter.AppManager;
import com.taltanix.daijia.consumer.sztujiaclient.app.Api;
import com.taltanix.daijia.consumer.sztujiaclient.app.App;
import com.taltanix.daijia.consumer.sztujiaclient.app.Application;
import com.taltanix.daijia.consumer.sztujiaclient.data.ShenBuOrder;
import com.github.mrengineer13.snackbar.SnackBar;
import com.taltanix.daijia.consumer.sztujiaclient.utils.CrashHandler;
import com.taltanix.daijia.consumer.sztujiaclient.utils.ToastUtil;
import com.taltanix.daijia.consumer.sztujiaclient.utils.Utils;
import com.taltanix.daijia.consumer.sztujiaclient.viewInterface.BaseViewInterface;
import com.taltanix.daijia.consumer.sztujiaclient.widget.ProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Implementing BaseViewInterface lets callers drive loading and message display through
 * showLoading, hideLoading, showMessage and finishActivity. Implementing
 * SnackBar.OnMessageClickListener lets a tap on a snackbar shown by snackBarShow dismiss it.
 */
public class BaseActivity extends FragmentActivity implements BaseViewInterface,SnackBar.OnMessageClickListener{

    //进度条对话框
    ProgressHUD dialog;
    /**
     * Assigned in onCreate by casting Application.getContext(), so it is null until onCreate has
     * run.
     */
    protected Application mApp;
    //接收器
    protected NewActivityBroadcastReceiver newActivityReceiver;                //接收活动公告
    /**
     * Each receiver field is replaced with a new instance on every onStart and unregistered in
     * onStop, so the field must still hold the exact instance that was registered when onStop
     * runs.
     */
    protected NewNoticeBroadcastReceiver newNoticeReceiver;                    //接收最新公告
    protected OrderAcceptBroadcastReceiver orderAcceptReceiver;                //接收到司机接单通知
    protected OrderArriveBroadcastReceiver orderArriveReceiver;                //接收到司机已到达通知
    protected OrderConfirmBroadcastReceiver orderConfirmBroadcastReceiver;   //收到待确认通知
    protected OrderCancelBroadcastReceiver orderCancelBroadcastReceiver;       //收到订单已取消的通知
    protected OrderPayCompleteReceiver orderPayCompleteReceiver;               //收到付款成功推送通知
    //接收器参数
    public static final String NEW_ACTIVITY_ARRIVED = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.NEW_ACTIVITY_ARRIVED";   // 新活动通知
    /**
     * A broadcast reaches these receivers only if its action equals one of these strings exactly
     * and its sender holds PUSH_PERMISSION.
     */
    public static final String NEW_NOTICE_ARRIVED = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.NEW_NOTICE_ARRIVED";    // 新公告通知
    public static final String ORDER_ACCEPT = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.ORDER_ACCEPT";                // 司机接单
    public static final String ORDER_ARRIVE = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.ORDER_ARRIVE" ;               // 司机到达
    public static final String ORDER_CONFIRM = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.ORDER_CONFIRM";              // 待确认
    public static final String ORDER_CANCEL = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.ORDER_CANCEL";                // 订单取消
    public static final String ORDER_FINISHED = "com.taltanix.daijia.consumer.sztujiaclient.view.activity.ORDER_FINISHED";             // 订单完成
    //只有持有此签名级权限的发送者（本应用的推送服务）能送达以上广播
    public static final String PUSH_PERMISSION = "com.taltanix.daijia.consumer.sztujiaclient.permission.PUSH";
    /**
     * Shared by the accept, arrive, confirm and pay-complete receivers: each one dismisses the
     * stored dialog before showing its own and stores the new one, so at most one of those order
     * dialogs is visible at a time. Notice, activity and cancel dialogs are never stored here, so
     * they can stack on top.
     */
    AlertDialog alertDialog;                //AlertDialog弹出框，用于动态显示
    //snackBar封装类
    SnackBar snackBar;
    /**
     * Inside the notice and activity receivers, local variables named message shadow this field.
     */
    String message = "";
    /**
     * Overwritten on every successful findOne reply; its type is stamped from the request
     * argument, not read from the reply.
     */
    private ShenBuOrder mOrder;//查询到的订单实体

    /**
     * 显示SnackBar提示
     *
     * @param msg 提示内容
     */
    public void snackBarShow(String msg) {
        // Each call builds and shows a new short snackbar and replaces the field, so
        // onMessageClick only ever clears the most recent one.
        snackBar = new SnackBar.Builder(BaseActivity.this)
                .withOnClickListener(this)
                .withMessage(msg)
                .withStyle(SnackBar.Style.DEFAULT)
                .withBackgroundColorId(R.color.sb__snack_bkgnd)
                .withDuration(SnackBar.SHORT_SNACK)
                .show();
    }


    /**
     * 沉浸式状态栏设置。
     */
    @TargetApi(21)
    protected void setStateBar() {
        // Must run after setContentView, because it looks up the first child of the content frame;
        // called earlier, that child is null and only the translucent flag is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup mContentView = this.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                // Makes the layout root pad itself for the now-translucent status bar, so its
                // content is not drawn under it.
                ViewCompat.setFitsSystemWindows(mChildView, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with removeActivity in onDestroy, so AppManager tracks every live subclass
        // instance.
        AppManager.getAppManager().addActivity(this);
        mApp = (Application) Application.getContext();
        // The instance is not kept; any effect comes from its constructor alone.
        new CrashHandler(mApp);
    }

    @Override
    protected void onStart() {
        // Receivers are registered here and removed in onStop, so only started activities react to
        // pushes. Passing PUSH_PERMISSION filters senders, and the null scheduler makes onReceive
        // run on the main thread, which is why the receivers can build dialogs directly.
        super.onStart();
        /**
         * 接收公告广播
         */
        newNoticeReceiver = new NewNoticeBroadcastReceiver();
        IntentFilter newNoticeFilter = new IntentFilter(NEW_NOTICE_ARRIVED);
        registerReceiver(newNoticeReceiver, newNoticeFilter, PUSH_PERMISSION, null);
        /**
         * 接收活动广播
         */
        newActivityReceiver = new NewActivityBroadcastReceiver();
        IntentFilter newActivityFilter = new IntentFilter(NEW_ACTIVITY_ARRIVED);
        registerReceiver(newActivityReceiver, newActivityFilter, PUSH_PERMISSION, null);
        /**
         * 司机已接单
         */
        orderAcceptReceiver = new OrderAcceptBroadcastReceiver();
        IntentFilter orderAcceptFilter = new IntentFilter(ORDER_ACCEPT);
        registerReceiver(orderAcceptReceiver, orderAcceptFilter, PUSH_PERMISSION, null);

        /**
         * 司机已到达
         */
         orderArriveReceiver = new OrderArriveBroadcastReceiver();
        IntentFilter orderArriveFilter = new IntentFilter(ORDER_ARRIVE);
        registerReceiver(orderArriveReceiver,orderArriveFilter,PUSH_PERMISSION,null);

        /**
         * 待确认
         */
         orderConfirmBroadcastReceiver = new OrderConfirmBroadcastReceiver();
        IntentFilter orderConfirmFilter = new IntentFilter(ORDER_CONFIRM);
        registerReceiver(orderConfirmBroadcastReceiver,orderConfirmFilter,PUSH_PERMISSION,null);

        /**
         * 订单取消
         */
         orderCancelBroadcastReceiver = new OrderCancelBroadcastReceiver();
        IntentFilter orderCancelFilter = new IntentFilter(ORDER_CANCEL);
        registerReceiver(orderCancelBroadcastReceiver,orderCancelFilter,PUSH_PERMISSION,null);

        /**
         * 费用完成
         */
         orderPayCompleteReceiver = new OrderPayCompleteReceiver();
        IntentFilter orderPayFilter = new IntentFilter(ORDER_FINISHED);
        registerReceiver(orderPayCompleteReceiver,orderPayFilter,PUSH_PERMISSION,null);
    }

    /**
     * 根据订单id和类型，查询订单数据
     *
     * @param orderID
     * @param type
     */
    protected void findOnOrder(long orderID, int type) {
        // The type picks the endpoint: 0, 1, 2 and 3 each map to a different path, and type 2 is
        // the one path ending in findByOrderId instead of findOne. Any other value sends no
        // request and shows no loading dialog.
        if (type == 0) {
            findOne("http://host.example/api/daijia/findOne?", orderID, type);
        } else if (type == 1) {
            findOne("http://host.example/api/zhuanche/findOne?", orderID, type);
        } else if (type == 2) {
            findOne("http://host.example/api/freight/findByOrderId?", orderID, type);
        } else if (type == 3) {
            findOne("http://host.example/api/errand/v2/orders/findOne?", orderID, type);
        }
    }

    /**
     * Shows the loading dialog, then lets Api call back: on success, the JSON is parsed into
     * mOrder, the type is stamped, loading is hidden and onOrderFound runs. On an error or
     * connection failure, loading is hidden and a toast is shown.
     */
    private void findOne(String urlHost, long orderId, final int type) {
        showLoading(BaseActivity.this);
        Api.getInstance().findOne(urlHost, orderId, new Api.ApiCallbackJson1() {
            @Override
            public void doSuccess(JsonElement data) {
                Gson gson = new Gson();
                mOrder = gson.fromJson(data, ShenBuOrder.class);
                mOrder.setType(type);
                hideLoading(BaseActivity.this);
                // Runs after hideLoading, so a subclass override sees the dialog already dismissed
                // and may open another.
                onOrderFound(mOrder);
            }

            @Override
            public void doError(String errMsg) {
                hideLoading(BaseActivity.this);
                showMessage(BaseActivity.this, errMsg);
            }

            @Override
            public void connErr() {
                // Connection failures are routed through doError with the conn_error text, so that
                // path also hides the loading dialog.
                doError(getResources().getString(R.string.conn_error));
            }
        });
    }

    /**
     * 查询到订单后显示它
     *
     * @param order 查询到的订单
     */
    protected void onOrderFound(ShenBuOrder order) {
    }

    /**
     * 布局里有标题栏(R.id.title)时，显示页面标题
     */
    @Override
    public void onContentChanged() {
        // Runs each time setContentView finishes. Layouts without a view with id title are
        // skipped, and getTitle returns the activity label unless setTitle has changed it.
        super.onContentChanged();
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(getTitle());
        }
    }

    /**
     * 获取自己的SharePreferences文件
     *
     * @return SharedPreferences
     */
    public SharedPreferences getMyPreferences() {
        // Private file "em"; the notice and activity receivers read its "login" and "isAgreed"
        // flags. It is separate from the App preferences that myCheckPermission uses.
        return this.getSharedPreferences("em", MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public SharedPreferences.Editor getPreferencesEditor() {
        // Returns a new editor on each call, and nothing is saved until the caller runs apply or
        // commit on it; the lint suppression exists because that step is left to the caller.
        return getMyPreferences().edit();
    }

    @Override
    public void showLoading(Context context) {
        // Skipped while the activity is finishing. The dialog is created once and then reshown, so
        // the context argument only matters on the first call.
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = ProgressHUD.show(context, getResources().getString(R.string.please_wait), false, true, null);
            } else if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void hideLoading(Context context) {
        // A no-op if the dialog was never created or is already hidden; the context argument is
        // ignored.
        if (null != dialog && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showMessage(Context act, String msg) {
        ToastUtil.showMessage(act, msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onMessageClick(Parcelable token) {
        // The token is ignored; any tap clears the snackbar queue and hides the current one.
        if (snackBar != null) {
            snackBar.clear();
            snackBar.hide();
        }
    }

    /**
     * 接收器，收到公告通知时弹框提示，确认后跳转到消息页面
     */
    class NewNoticeBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either extra may be absent, in which case the dialog shows a null title or message.
            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sp = getMyPreferences();
                    // Both flags default to false, so a user with no stored preferences is sent to
                    // the agreement screen first.
                    boolean isLogin = sp.getBoolean("login", false);
                    boolean isAgreed = sp.getBoolean("isAgreed", false);
                    // Routing: not agreed goes to AgreementActivity whatever the login state;
                    // agreed but not logged in goes to LoginActivity; agreed and logged in opens
                    // MessageNotifiActionActivity with "message" set to true.
                    if (isAgreed) {
                        if (isLogin) {
                            Intent intent = new Intent();
                            intent.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
                            // true marks a notice, while the activity receiver sends false, so
                            // MessageNotifiActionActivity can tell the two sources apart.
                            intent.putExtra("message", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(BaseActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
                        startActivity(intent);
                    }
                }
            }).show();
        }
    }

    /**
     * 接收器，收到活动公告时弹框提示，确认后跳转到消息页面
     */
    class NewActivityBroadcastReceiver extends BroadcastReceiver{

        /**
         * Follows the same agreement, then login, then messages routing as the notice receiver;
         * only the "message" extra differs.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sp = getMyPreferences();
                    boolean isLogin = sp.getBoolean("login", false);
                    boolean isAgreed = sp.getBoolean("isAgreed", false);
                    if (isAgreed) {
                        if (isLogin) {
                            Intent intent = new Intent();
                            intent.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
                            // false marks an activity announcement as opposed to a notice.
                            intent.putExtra("message", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(BaseActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
                        startActivity(intent);
                    }
                }
            }).show();
        }
    }

    /**
     * 司机已接单
     */
    class OrderAcceptBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes any order dialog still on screen, so a newer push replaces it instead of
            // stacking.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // A missing orderId or orderType falls back to 0, and both values are captured for the
            // button callback.
            final Long orderID = intent.getLongExtra("orderId", 0);
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The top activity's name is compared with the fully qualified
                    // OrderDetailRunning name. Both branches open OrderDetailRunning with the same
                    // extras, but if it is already on top, this receiving activity is finished
                    // first, so a fresh detail screen replaces it.
                    String currentName = Utils.getCurrentActivityName(context);
                    if (!currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailRunning")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(BaseActivity.this, OrderDetailRunning.class);
                        intent1.putExtra("orderId", orderID);
                        intent1.putExtra("orderType", type);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(BaseActivity.this, OrderDetailRunning.class);
                        intent1.putExtra("orderId", orderID);
                        intent1.putExtra("orderType", type);
                        BaseActivity.this.finish();
                        startActivity(intent1);
                    }
                }
            });
            // Stored so the next order push can dismiss this dialog.
            alertDialog = builder.show();
        }
    }

    /**
     * 接收到司机已到达
     */
    class OrderArriveBroadcastReceiver extends BroadcastReceiver{

        /**
         * Same flow as the accept receiver: it replaces the tracked dialog and opens
         * OrderDetailRunning, finishing this activity first if that screen is already on top.
         */
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            final Long orderID = intent.getLongExtra("orderId", 0);
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    if (!currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailRunning")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(BaseActivity.this, OrderDetailRunning.class);
                        intent1.putExtra("orderId", orderID);
                        intent1.putExtra("orderType", type);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(BaseActivity.this, OrderDetailRunning.class);
                        intent1.putExtra("orderId", orderID);
                        intent1.putExtra("orderType", type);
                        BaseActivity.this.finish();
                        startActivity(intent1);
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps, so the user must pick
     * confirm or cancel.
     */
    class OrderConfirmBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(final Context context, Intent intent) {
            if(alertDialog != null){
                alertDialog.dismiss();
            }
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            final long orderId = intent.getLongExtra("orderId",0);
            final int orderType = intent.getIntExtra("orderType",0);
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    // Confirm opens PostPaid unless it is already on top. For example, on
                    // OrderDetailRunning it opens PostPaid and then finishes this activity, while
                    // on PostPaid it does neither.
                    if(!currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.PostPaid")){
                        Intent intent = new Intent(context, PostPaid.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderType", orderType);
                        BaseActivity.this.startActivity(intent);
                    }
                    if(currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailRunning")){
                        finish();
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    // Cancel only closes this activity when the top screen is OrderDetailRunning;
                    // otherwise it just dismisses.
                    if(currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailRunning")){
                        finish();
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    /**
     * The dialog cannot be dismissed by back, and it is never stored in alertDialog, so later
     * order pushes do not close it.
     */
    class OrderCancelBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(final Context context, Intent intent) {

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            // Forwarded unchanged to MyOrderActivity, probably to select which list to show.
            final String serviceType = intent.getStringExtra("serviceType");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    // If the receiving activity is already MyOrderActivity, its list is refreshed
                    // in place instead of a new copy being stacked.
                    if(BaseActivity.this instanceof MyOrderActivity){
                        MyOrderActivity mMyOrderActivity = (MyOrderActivity)BaseActivity.this;
                        mMyOrderActivity.onRefresh();
                    }else{
                        Intent intent = new Intent(context,MyOrderActivity.class);
                        intent.putExtra("serviceType",serviceType);
                        startActivity(intent);
                    }
                    // Then, if the top screen is OrderDetailRunning, this activity is also
                    // finished, so the cancelled order's detail page does not stay open.
                    if(currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailRunning")){
                        finish();
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.show();
        }
    }

    /**
     * Announces payment completion with a dismissable dialog that replaces any tracked order
     * dialog.
     */
    class OrderPayCompleteReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(final Context context, Intent intent) {
            if(alertDialog != null){
                alertDialog.dismiss();
            }
            final Long orderID = intent.getLongExtra("orderId",0);
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType",0);

            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    // OrderDetailReview opens only when the top screen is neither
                    // OrderDetailReview nor PostPaid. For example, from OrderDetailRunning it
                    // opens; from PostPaid nothing happens beyond dismissal.
                    if(!(currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.OrderDetailReview")
                            || currentName.equals("com.taltanix.daijia.consumer.sztujiaclient.view.PostPaid"))){
                        Intent intent1 = new Intent();
                        intent1.setClass(BaseActivity.this,OrderDetailReview.class);
                        intent1.putExtra("orderId", orderID);
                        intent1.putExtra("orderType",type);
                        startActivity(intent1);
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    @Override
    protected void onStop() {
        // Must mirror onStart exactly: unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, so adding or removing a receiver in one method requires
        // the same change here.
        super.onStop();
        unregisterReceiver(newNoticeReceiver);                  //接收公告广播
        unregisterReceiver(newActivityReceiver);                //接收活动广播
        unregisterReceiver(orderAcceptReceiver);                //司机已接单广播
        unregisterReceiver(orderArriveReceiver);                //司机已到达广播
        unregisterReceiver(orderConfirmBroadcastReceiver);      //收到待确认推送广播
        unregisterReceiver(orderCancelBroadcastReceiver);       //收到订单取消推送广播
        unregisterReceiver(orderPayCompleteReceiver);           //收到付款成功推送广播
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so AppManager stops tracking the activity as it is torn
        // down.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * back键退出Activity
     *
     * @param view
     */
    public void backAction(View view) {
        // The View parameter lets layouts bind this as an onClick handler; the view itself is
        // ignored.
        finish();
    }

    /**
     * 各个页面的权限管理，根据传入的View和权限字符串做判断权限状态
     * @param permissions 要检查的权限
     * @param shouldShowStr 当权限被拒绝的时候显示的字符串
     * @param refuseStr 当权限已被拒绝且不再提示申请时显示的字符串，点击跳转到应用设置
     * @param requestCode 请求码
     * @param rootView Snackbar控件需要
     * @param callback 权限通过回调
     */
    @TargetApi(23)
    protected void myCheckPermission(final String[] permissions, String shouldShowStr, String refuseStr, final int requestCode, final View rootView, PermissionCallback callback) {
        // canNext stays true only if every permission is granted. An empty array skips the loop
        // and calls perAccept at once.
        int[] permissionInt = new int[permissions.length];
        boolean canNext = true;
        for (int i = 0; i < permissions.length; i++) {
            permissionInt[i] = ContextCompat.checkSelfPermission(this, permissions[i]);
            canNext = canNext && (permissionInt[i] == PackageManager.PERMISSION_GRANTED);
        }

        if (canNext) {
            callback.perAccept();
        } else {
            // The rationale check uses only the first permission, even when several are requested.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            Log.e("shouldShow", "" + shouldShow);
            // When a rationale is due, the request is made only after the user taps the snackbar's
            // confirm action.
            if (shouldShow) {
                Snackbar.make(rootView, shouldShowStr, Snackbar.LENGTH_LONG).setAction(R.string.ensure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
                    }
                }).show();
            } else {
                // With no rationale, the flag under "notFirstLocPer" plus requestCode decides the
                // path. For example, on the first call with requestCode 1, "notFirstLocPer1" is
                // false, so permissions are requested and the flag is set. Later calls where the
                // system still gives no rationale show refuseStr with a link to app settings.
                SharedPreferences preferences = App.me().getSharedPreferences();
                SharedPreferences.Editor editor = preferences.edit();
                boolean notFirstShow = preferences.getBoolean("notFirstLocPer" + requestCode, false);
                if (notFirstShow) {
                    Snackbar.make(rootView, refuseStr, Snackbar.LENGTH_LONG).setAction(R.string.ensure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a package URI from this app's package name and opens its
                            // system details page, where the user can grant the permission by
                            // hand.
                            PackageManager packageManager = getPackageManager();
                            String packageName = "";
                            try {
                                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                packageName = packageInfo.packageName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            Uri packageURI = Uri.parse("package:" + packageName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    // Results arrive in the activity's onRequestPermissionsResult; the callback is
                    // not invoked on this path.
                    requestPermissions(permissions, requestCode);
                    // The flag is saved whatever the user answers, so it records only that the
                    // request was made once for this code.
                    editor.putBoolean("notFirstLocPer"+requestCode, true);
                    editor.apply();
                }
            }
        }
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        /**
         * Called synchronously, and only when every requested permission is already granted at the
         * time of the check.
         */
        void perAccept();
    }

}
