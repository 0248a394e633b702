/*
 * Runs the VIP membership purchase screen: a grid of benefits, a horizontal list of paid plans, an
 * optional time-limited coupon on the first plan, and a pay button. initView starts
 * loadChargeList, and handler message 1000 then sorts the plans, builds the price list and loads
 * the coupon, in that order. The fields selectedIndex, payPrice, originPrice, productId,
 * couponPrice and useCoupon hold the current selection and are read by every pay path. The pay
 * button goes through login, agreement and PayChoiceDialog to payByChannel. On the "xiaomi2"
 * channel, createOrder, launchMiPay, finishPayProcess and queryPayResult run as a chain, with
 * queryPayResult polling the order until it succeeds.
 */
package com.ixleno.pptduck.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bl.baseutils.widget.GradientView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.GlobalConstants;
import com.ixleno.pptduck.aiui.activity.BaseActivity;
import com.ixleno.pptduck.aiui.adapter.rv.EquityAdapter;
import com.ixleno.pptduck.aiui.adapter.rv.ChargeAdapter;
import com.ixleno.pptduck.aiui.adapter.rv.RecyclerAdapter;
import com.ixleno.pptduck.aiui.dialog.EquityDialog;
import com.ixleno.pptduck.aiui.dialog.ShowVipXieyiDialog;
import com.ixleno.pptduck.aiui.dialog.PayChoiceDialog;
import com.ixleno.pptduck.aiui.dialog.RightsTipDialog;
import com.ixleno.pptduck.aiui.dialog.CouponDialog;
import com.ixleno.pptduck.chat.Callbacks.ApiCallback;
import com.ixleno.pptduck.chat.Callbacks.ApiErrorHandler;
import com.ixleno.pptduck.chat.Callbacks.AgreementHandler;
import com.ixleno.pptduck.chat.Callbacks.ItemsClickListener;
import com.ixleno.pptduck.chat.Callbacks.VipXieyiListener;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.chat.CouponApi;
import com.ixleno.pptduck.chat.ChargeListApi;
import com.ixleno.pptduck.manager.bean.ChargeInfo;
import com.ixleno.pptduck.manager.pay.PayApi;
import com.ixleno.pptduck.manager.pay.BalancePayApi;
import com.ixleno.pptduck.manager.pay.AliPayApi;
import com.ixleno.pptduck.manager.ThirdPartyAdHelper;
import com.ixleno.pptduck.manager.TemplateRepository;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.manager.TrackManager;
import com.ixleno.pptduck.manager.ChargeManager;
import com.ixleno.pptduck.network.bean.CouponInfos;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.utils.Base64DES;
import com.ixleno.pptduck.utils.CommonSetting;
import com.ixleno.pptduck.utils.FileUtil;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.utils.StringUtil;
import com.ixleno.pptduck.utils.UmengUtil;
import com.ixleno.pptduck.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import applog.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPayProcessListener so that launchMiPay can pass this activity to the MiCommplatform
 * SDK, which reports the outcome through finishPayProcess.
 */
public class VipCenterActivity extends BaseActivity implements OnPayProcessListener {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_equity_rv)
    RecyclerView mEquityRv;
    @BindView(R.id.m_price_rv)
    RecyclerView mPriceRv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_agree_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_pay_tv)
    GradientView mPayTv;
    @BindView(R.id.membership_agreement_tv)
    TextView mXieYiTv;
    @BindView(R.id.m_get_coupon_ll)
    LinearLayout mCouponLl;
    @BindView(R.id.m_coupon_price_tv)
    TextView mCouponPriceTv;
    @BindView(R.id.m_coupon_name_tv)
    TextView mCouponNameTv;
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    private EquityAdapter equityAdapter;
    private ChargeAdapter priceAdapter;

    /**
     * Created on first use by showEquityDialog and reused after that.
     */
    private EquityDialog equityDialog;
    /**
     * Set by the success callback of createOrder and read by queryPayResult, so a MSG_CHECK_ORDER
     * poll must not run before an order has been created.
     */
    private String outTradeNo;
    /**
     * MSG_ALI_PAY and MSG_WAP_PAY carry a MiBuyInfo in msg.obj. MSG_CHECK_ORDER carries nothing.
     * The literal 1000 used in handler means the plan list is ready.
     */
    private static final int MSG_ALI_PAY = 2;
    private static final int MSG_WAP_PAY = 3;
    private static final int MSG_CHECK_ORDER = 4;
    /**
     * Set true by createOrder and cleared only by finishPayProcess. While true, the "xiaomi2" pay
     * paths show a toast instead of creating a second order.
     */
    boolean paying = false;

    /**
     * Cleared and refilled in place when the server load succeeds, but replaced with a new list by
     * the file fallback. Index 0 is the plan the coupon applies to after sortByPriceDesc.
     */
    private List<ChargeInfo> chargeInfos = new ArrayList<>();
    boolean agreed = false;//默认不勾选 false
    /**
     * Once true, handleBack exits straight away instead of offering the coupon dialog. loadCoupon
     * and fetchCouponFromServer set it from the cached coupon state.
     */
    boolean couponPromptShown = false;
    /**
     * Discount subtracted from the first plan's promotion price. It stays "0" until refreshCoupon
     * finds an unexpired coupon, and the countdown end resets it to "0".
     */
    private String couponPrice = "0";
    /**
     * productId, originPrice and payPrice describe the selected plan and are passed to every
     * payment call. initPriceList, selectPrice and refreshCoupon write them.
     */
    private String productId;
    private String originPrice;//原价
    private String payPrice;
    /**
     * True whenever the first plan is selected, even with no coupon. createOrder adds the coupon
     * suffix only if the coupon banner is also visible.
     */
    boolean useCoupon = false;
    private CouponInfos coupon;
    /**
     * Offered once, on the first back press. A null coupon ends the activity. Otherwise it stores
     * the "ShowCoupou" flag, which later makes fetchCouponFromServer skip the network, and selects
     * plan 0 before showing the dialog.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        SPUtils.put("ShowCoupou",true);
        CouponDialog couponDialog = new CouponDialog(this);
        couponDialog.setCoupon(coupon);
        couponDialog.setChargeInfo(chargeInfos.get(0));
        // selectPrice does nothing if plan 0 is already selected, so productId and the button text
        // keep the values set earlier.
        selectPrice(0);
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // position is the pay type picked inside the coupon dialog. It is passed to
        // Utils.showPayTip and then decides the pay route, the same way payType does in
        // payByChannel.
        couponDialog.setOnItemsClickListener(new ItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // The first plan's undiscounted promotion price, passed below as the original
                // price argument.
                String divPrice = chargeInfos.get(0).promotionPrice;//默认取第一个
                // Local value that shadows the field. Float arithmetic plus string concatenation
                // turns "30" minus "5" into "25.0", with no rounding to cents.
                String payPrice = (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price)) + "";

                if (selectedIndex == 0) {//在第一个
                    mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
                }
                // On "xiaomi2" this creates a server order with the local discounted price and the
                // productId field, which selectPrice(0) points at plan 0 when it changes the
                // selection.
                if ("xiaomi2".equals(GlobalConstants.channel)){
                    Utils.showPayTip(VipCenterActivity.this, position, new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                if (paying) {
                                    showToast(R.string.正在发起支付中_);
                                    return;
                                }
                                if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                    selectPrice(0);
                                    createOrder(position,payPrice, useCoupon, productId);
                                } else {
                                    showToast(R.string.长时间未登录_);
                                }
                            }
                        }
                    });
                }else {
                    Utils.showPayTip(VipCenterActivity.this, position, new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            // Only tip index 1 goes ahead. Pay type 1 uses PayApi and any other
                            // value uses AliPayApi. Both always charge the first plan, with
                            // quantity 1.
                            if (index == 1) {
                                if (position == 1) {
                                    PayApi.with(VipCenterActivity.this).pay(chargeInfos.get(0).getProductId(), "1", Double.parseDouble(payPrice),
                                            Double.parseDouble(divPrice), 1, VipCenterActivity.this);
                                }else {
                                    AliPayApi.with(VipCenterActivity.this).pay(chargeInfos.get(0).getProductId(), "1", Double.parseDouble(payPrice),
                                            Double.parseDouble(divPrice), 1, VipCenterActivity.this);
                                }
                            }

                        }
                    });
                }
            }
        });
        couponDialog.show();
    }

    /**
     * Forwards the pay type chosen in the dialog to payByChannel.
     */
    private void showPayChoice() {
        PayChoiceDialog payChoiceDialog = new PayChoiceDialog(VipCenterActivity.this);
        payChoiceDialog.setListener(payType -> {
            payByChannel(payType);
        });
        payChoiceDialog.show();
    }



    /**
     * Expects coupon to be set, as it is when loadCoupon calls this. The banner stays hidden when
     * ChargeManager has no cached plans or the coupon has already expired.
     */
    private void refreshCoupon() {
        if (ChargeManager.getInstance().isEmpty()) {
            mCouponLl.setVisibility(View.GONE);
            return;
        }
        mCouponLl.setVisibility(View.VISIBLE);
        mCouponPriceTv.setText(Utils.setFormat("#.##",coupon.price) + "");
        // An empty end time becomes "0", which makes the remaining time negative, so the banner is
        // hidden.
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        // end_time is in epoch seconds. A coupon ending 1000 s from now gives second = 1000.
        long second = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;
        if (second < 0) {
            mCouponLl.setVisibility(View.GONE);
        } else {
            couponPrice = coupon.price;
            // The discount applies only while plan 0 is selected, which matches selectPrice.
            // Selecting plan 0 later also applies couponPrice through selectPrice.
            if (selectedIndex == 0) {//在第一个
                originPrice = chargeInfos.get(0).promotionPrice;//默认取第一个
                productId = chargeInfos.get(0).getProductId();
                payPrice = (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice)) + "";
                useCoupon = true;
                mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
            } else {
                useCoupon = false;
            }
            // Both flags compare the coupon's lifetime (end minus start, in seconds), not the time
            // left. Under 86400 s counts as under a day and under 3600 s as under an hour. The
            // hour and day branches build the same config, so only a coupon lasting a day or more
            // shows the day field.
            boolean underDay = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time) < 24 * 60 * 60;
            boolean underHour = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time) < 60 * 60;
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (underHour) { // 不足一小时
                builder
                        .setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else if (underDay) { // 不足一天
                builder
                        .setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                builder
                        .setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            // The field configuration has to be applied before start. start takes milliseconds, so
            // 1000 s becomes 1,000,000 ms.
            mCouponTimeTv.dynamicShow(builder.build());
            mCouponTimeTv.start(second * 1000);
            // When the countdown ends, "coupon_over" is posted and the banner is hidden.
            // couponPrice goes back to "0", so a selected first plan reverts to its full price:
            // "30" minus "0" gives "30.0".
            mCouponTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {//过期后 切换原价
                    RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                    mCouponLl.setVisibility(View.GONE);
                    couponPrice = "0";
                    if (selectedIndex == 0) {//在第一个
                        originPrice = chargeInfos.get(0).promotionPrice;//默认取第一个
                        productId = chargeInfos.get(0).getProductId();
                        payPrice = (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice)) + "";
                        useCoupon = true;
                        mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
                    }
                }
            });
        }
    }


    /**
     * Attached by initTips to the rights-law phrase in the tip text. A tap opens a RightsTipDialog
     * whose content joins five string resources.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            RightsTipDialog rightsTipDialog = new RightsTipDialog(VipCenterActivity.this);
            rightsTipDialog.setTitle(getString(R.string.消费者权益保护法));
            rightsTipDialog.setContent(getString(R.string.第二十五条_) +
                    getString(R.string.第二十五条_1) +
                    getString(R.string.第二十五条_2) +
                    getString(R.string.第二十五条_3) +
                    getString(R.string.第二十五条_4)
            );
            rightsTipDialog.setButton("知道了", R.drawable.bg_tip, R.color.white, null);
            rightsTipDialog.show();
        }
    };

    /**
     * Uses the looper of the thread that creates the activity, which is the main thread. The pay
     * SDK launch, order polling and list setup therefore run on the UI thread. Messages that
     * arrive after finish() has been called are dropped.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            switch (msg.what) {
                // createOrder sends MSG_WAP_PAY for pay type 1 and MSG_ALI_PAY for any other pay
                // type. Each maps to the channel string handed to miUniPay.
                case MSG_WAP_PAY: {
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    launchMiPay(miBuyInfo, "WXWAP");
                }
                break;
                case MSG_ALI_PAY: {
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    launchMiPay(miBuyInfo, "ALIPAY");
                }
                break;
                case MSG_CHECK_ORDER:
                    queryPayResult();
                    break;
                // Sorting must come first so that index 0 is the highest-priced plan before
                // initPriceList selects it. loadCoupon must run after the list is built, because
                // refreshCoupon reads chargeInfos.get(0) and the adapter.
                case 1000:
                    sortByPriceDesc(chargeInfos);
                    initPriceList();
                    loadCoupon();

                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.equity_tv, R.id.m_back_iv, R.id.m_agree_iv, R.id.m_pay_tv, R.id.membership_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv: //返回
                handleBack();
                break;
            case R.id.equity_tv: //权益说明
                showEquityDialog();
                break;
            // Paying needs a logged-in user. Without a prior agreement, the agreement dialog is
            // shown first, and its onAgree ticks the checkbox and then opens the pay choice.
            case R.id.m_pay_tv: //协议支付
                if (UserManager.getInstance().isLogin()) {
                    if (!agreed) {
                        ShowVipXieyiDialog dialog = new ShowVipXieyiDialog(this);
                        dialog.setListener(new VipXieyiListener() {
                            @Override
                            public void onAgree() {
                                mChoiceIv.setImageResource(R.mipmap.icon_choose);
                                agreed = true;
                                showPayChoice();
                            }

                            @Override
                            public void onChecked(boolean checked) {
                                AgreementHandler.handleAgreement(this, checked);
                            }
                        });
                        dialog.show();
                    } else {
                        showPayChoice();
                    }
                } else {
                    Utils.goLogin(VipCenterActivity.this);
                }

                break;
            // Toggles the same flag that the pay button checks, and keeps the icon in step with
            // it.
            case R.id.m_agree_iv: //同意协议
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    agreed = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choose);
                }
                break;
            case R.id.membership_agreement_tv: //完整协议
                HelpActivity.start(this, "会员协议", Utils.getAgreementurl());
                break;
            default:
                break;
        }
    }

    private void showEquityDialog() {
        if (equityDialog == null) {
            equityDialog = new EquityDialog(this);
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

    /**
     * Shows the VIP benefit items from TemplateRepository in a 4-column grid.
     */
    private void initEquityList() {
        equityAdapter = new EquityAdapter(this, R.layout.item_equity_sort);
        equityAdapter.setData(TemplateRepository.getInstance().getVipEquityItems());
        mEquityRv.setAdapter(equityAdapter);
        mEquityRv.setLayoutManager(new GridLayoutManager(VipCenterActivity.this, 4));
    }

    /**
     * Colours the no-refund phrase, and makes the rights-law phrase bold, blue and clickable, all
     * by finding each phrase in the joined text. Each phrase must occur in that text: indexOf
     * returns -1 otherwise, and setSpan rejects a negative start.
     */
    private void initTips() {
        String tipContent = getString(R.string.vip_center_1) +
                getString(R.string.vip_center_2) +
                getString(R.string.vip_center_3) +
                getString(R.string.vip_center_4);
        SpannableStringBuilder span = new SpannableStringBuilder(tipContent);
        String noRefundText = getString(R.string.不支持退款);
        int noRefundStart = tipContent.indexOf(noRefundText);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), noRefundStart, noRefundText.length() + noRefundStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String rightsLawText = getString(R.string.消费者权益保护法_);
        int rightsLawStart = tipContent.indexOf(rightsLawText);
        span.setSpan(new StyleSpan(Typeface.BOLD), rightsLawStart, rightsLawText.length() + rightsLawStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(consumerRightsSpan, rightsLawStart, rightsLawText.length() + rightsLawStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), rightsLawStart, rightsLawText.length() + rightsLawStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTv.setText(span);

        // The agreement string holds HTML markup, which Html.fromHtml renders into styled text.
        mXieYiTv.setText(Html.fromHtml(getString(R.string.开通前请阅读_)));
    }

    int selectedIndex = 0;

    /**
     * Selects plan 0 at its plain promotion price first. loadCoupon runs next and may lower that
     * price through refreshCoupon.
     */
    private void initPriceList() {
        if (chargeInfos.size() > 0) {
            payPrice = chargeInfos.get(0).getPromotionPrice();
            mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
            originPrice = payPrice;
            productId = chargeInfos.get(0).getProductId();
        }
        priceAdapter = new ChargeAdapter(this);
        priceAdapter.setData(chargeInfos);
        priceAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                selectPrice(position);
            }
        });
        mPriceRv.setAdapter(priceAdapter);
        mPriceRv.setLayoutManager(new LinearLayoutManager(VipCenterActivity.this, RecyclerView.HORIZONTAL, false));
        // Turning off change animations stops rows from flashing when selectPrice calls
        // notifyDataSetChanged.
        SimpleItemAnimator anim = (SimpleItemAnimator) mPriceRv.getItemAnimator();
        anim.setSupportsChangeAnimations(false);
    }

    /**
     * Does nothing when the adapter already has this position selected. Otherwise it copies the
     * plan's price and id into the shared fields and then moves the highlight.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectPrice(int position) {
        if (priceAdapter.getSelectedPosition() != position) {
            selectedIndex = position;
            originPrice = chargeInfos.get(position).getPromotionPrice();
            payPrice = chargeInfos.get(position).getPromotionPrice();
            productId = chargeInfos.get(position).getProductId();
            // The first plan gets couponPrice taken off. For example, "30" with coupon "5" gives
            // payPrice "25.0", and with couponPrice "0" it gives "30.0". useCoupon marks that
            // choice for createOrder.
            if (position == 0) {//在第一个
                originPrice = chargeInfos.get(0).promotionPrice;//默认取第一个
                payPrice = (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice)) + "";
                useCoupon = true;
            } else {
                useCoupon = false;
            }
            mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
            priceAdapter.setSelectedPosition(position);
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first back press offers the coupon dialog if plans are cached and the user is logged in.
     * The next press, or any press once couponPromptShown is true, finishes the activity.
     */
    private void handleBack() {
        if (couponPromptShown) {//回来在优惠券领取弹框时还是会直接退出 哎
            finish();
        } else {
            couponPromptShown = true;
            if (!ChargeManager.getInstance().isEmpty() && UserManager.getInstance().isLogin()) {
                showCouponDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Any exception thrown by the SDK call is printed and swallowed. The payment result arrives
     * later through finishPayProcess, because this activity is passed as the listener.
     */
    private void launchMiPay(MiBuyInfo miBuyInfo, String payChannel) {
        try {
            MiCommplatform.getInstance().miUniPay(VipCenterActivity.this, miBuyInfo, this, payChannel, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the coupon stored as JSON under "vip_coupon". It refetches when that entry is missing,
     * unparsable to null, or expired, and removes the stored entry in the last two cases. An
     * unexpired stored coupon counts as already offered and is shown on the banner.
     */
    private void loadCoupon() {
        String couponInfo = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponInfo)) {
            couponPromptShown = false;
            fetchCouponFromServer();
        } else {
            CouponInfos info = new Gson().fromJson(couponInfo, CouponInfos.class);
            coupon = info;
            if (info == null) {
                couponPromptShown = false;
                SPUtils.remove("vip_coupon");
                fetchCouponFromServer();
                return;
            }
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.end_time = "0";
            }
            long second = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;
            if (second < 0) {//优惠券过期
                couponPromptShown = false;
                SPUtils.remove("vip_coupon");
                fetchCouponFromServer();
            } else {
                couponPromptShown = true;
                refreshCoupon();
            }
        }
    }

    /**
     * If showCouponDialog has already stored "ShowCoupou", no request is made and the prompt
     * counts as shown. Otherwise the first coupon in the server's coupo list becomes coupon. The
     * banner is not refreshed here; a "coupon_get" event does that.
     */
    private void fetchCouponFromServer() {
        boolean showCoupou = (boolean) SPUtils.get("ShowCoupou", false);
        if (showCoupou){
            couponPromptShown = true;
        }else {
            CouponApi couponApi = new CouponApi(this);
            couponApi.fetch(new ApiCallback() {
                @Override
                public void onSuccess(String object) {
                    CouponInfos couponInfo = new Gson().fromJson(object, CouponInfos.class);
                    List<CouponInfos> list = couponInfo.coupo;
                    if (null != list && list.size() > 0) {
                        coupon = couponInfo.coupo.get(0);
                    }
                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onError(String errorCode, String message) {
                    ApiErrorHandler.handleError(this, errorCode, message);
                }

                @Override
                public void onErrorList(String code, List<String> message) {
                    ApiErrorHandler.handleErrorList(this, code, message);
                }
            });
        }

    }


    /**
     * On "xiaomi2", tip index 1 creates a server order from the current shared fields, unless a
     * payment is in progress or the SDK has no login info. On other channels, pay type 1 uses
     * PayApi, 2 uses AliPayApi and 3 uses BalancePayApi. Any other pay type does nothing.
     */
    private void payByChannel(int payType){
        if ("xiaomi2".equals(GlobalConstants.channel)){
            Utils.showPayTip(VipCenterActivity.this, payType, new ItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        if (paying) {
                            showToast(R.string.正在发起支付中_);
                            return;
                        }
                        if (MiCommplatform.getInstance().getLoginInfo() != null) {
                            createOrder(payType, payPrice, useCoupon, productId);
                        } else {
                            showToast(R.string.长时间未登录_);
                        }
                    }

                }
            });
        }else {
            Utils.showPayTip(VipCenterActivity.this, payType, new ItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        if (payType == 1) {
                            PayApi.with(VipCenterActivity.this).pay(productId, "1", Double.parseDouble(payPrice),
                                    Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (payType == 2) {
                            AliPayApi.with(VipCenterActivity.this).pay(productId, "1", Double.parseDouble(payPrice),
                                    Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (payType == 3) {
                            BalancePayApi.with(VipCenterActivity.this).pay(productId, Double.parseDouble(payPrice), VipCenterActivity.this);
                        }
                    }

                }
            });
        }

    }

    /**
     * Both outcomes post message 1000, so the UI is built on the handler's thread. A successful
     * load is also cached in ChargeManager, which turns on the coupon banner and the back-press
     * coupon dialog.
     */
    private void loadChargeList(){
        ChargeListApi api = new ChargeListApi(this);
        api.fetch(new ChargeListApi.ChargeListCallback() {
            @Override
            public void onSuccess(List<ChargeInfo> infos) {
                chargeInfos.clear();
                chargeInfos.addAll(infos);
                ChargeManager.getInstance().cache(chargeInfos);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailure(String message) {
                // The fallback plan list is read from the "charge.data" file, decrypted with
                // Base64DES, and parsed as a list of ChargeInfo.
                String charge = FileUtil.readJson(VipCenterActivity.this, "charge.data");
                charge = Base64DES.decrypt(charge,"charge");
                Gson gson = new Gson();
                chargeInfos = gson.fromJson(charge, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Callers pass productId as productName. The request body is the JSON of these params, sent as
     * request "1127". Both prices are formatted with "#.##", so "25.0" is sent as "25" and "29.90"
     * as "29.9".
     */
    private void createOrder(int payType,String fee,boolean useCoupon,String productName){
        paying = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type","1");
        params.put("fee",Utils.setFormat("#.##",""+fee));
        params.put("originPrice",Utils.setFormat("#.##",""+originPrice));
        params.put("neednotifyadd","1");

        params.put("productName",productName);
        String body = new Gson().toJson(params);
        ChatRequest.requestData(VipCenterActivity.this, "1127", body, new ApiCallback() {

            @Override
            public void onSuccess(String object) {
                try {
                    ToastHelper.logger.log("dddd="+Thread.currentThread().getName());
                    JSONObject jsonObject = new JSONObject(object);
                    // out_trade_no must be stored before the handler runs launchMiPay, because a
                    // later MSG_CHECK_ORDER poll queries this order number.
                    outTradeNo = jsonObject.getString("out_trade_no");

                    //调起第三方sdk
                    ThirdPartyAdHelper.getInstance().initSdk(VipCenterActivity.this,fee,outTradeNo,productName);

                    Message pay = new Message();
                    if (payType == 1){
                        pay.what = VipCenterActivity.MSG_WAP_PAY;
                    }else {
                        pay.what = VipCenterActivity.MSG_ALI_PAY;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" product code is used only when the coupon banner is visible
                    // and the first plan is selected. Otherwise the plain id goes to the SDK.
                    if (mCouponLl.getVisibility() == View.VISIBLE && useCoupon) {//优惠券
                        miBuyInfo.setProductCode(productName + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productName);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    pay.obj = miBuyInfo;
                    // The SDK launch is handed to the handler instead of being made directly
                    // inside the network callback.
                    handler.sendMessage(pay);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError(String errorCode, String message) {
                ApiErrorHandler.handleError(this, errorCode, message);
            }

            @Override
            public void onErrorList(String code, List<String> message) {
                ApiErrorHandler.handleErrorList(this, code, message);
            }
        });

    }

    /**
     * 根据价格从高到低排序
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> list) {
        // Sorts the given list in place with a bubble sort, highest getPrice first, and also
        // returns it. Plans with equal prices keep their order. For example, [10, 30, 20] becomes
        // [30, 20, 10]. A null list gives a new empty list, and a non-numeric price makes
        // parseDouble throw.
        if (null == list) {
            return new ArrayList<>();
        }
        for (int j = 0; j < list.size() - 1; j++) {
            for (int i = 1; i < list.size() - j; i++) {
                Double price = Double.parseDouble(list.get(i - 1).getPrice());
                Double price1 = Double.parseDouble(list.get(i).getPrice());
                if (price.compareTo(price1) < 0) {
                    ChargeInfo chargeInfo = list.get(i - 1);
                    ChargeInfo chargeInfo1 = list.get(i);
                    list.set(i - 1, chargeInfo1);
                    list.set(i, chargeInfo);
                }
            }
        }
        return list;
    }


    /**
     * Clears paying for every code. -4006 shows a loading view and starts polling one second
     * later. -4002, -4000, -1001 and -4005 each show their own toast. Any other code only clears
     * the flag.
     */
    @Override
    public void finishPayProcess(int code, @Nullable String msg) {
        paying = false;
        switch (code) {
            case -4006:
                showLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(MSG_CHECK_ORDER, 1000);
                break;
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -1001:
                showToast(R.string.点太快了_);
                break;
            case -4005:
                showToast(R.string.支付取消);
                break;
        }
    }

    /**
     * Sends request "1128" with outTradeNo and the stored "xiaomi_uid". On TRADE_SUCCESS it resets
     * the consume count, posts "pay_vip_success", tracks the event and shows a toast. Any other
     * status leaves the loading view on screen, and unparsable JSON retries after one second.
     */
    private void queryPayResult() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("out_trade_no", outTradeNo);
        params.put("uid", uid);
        String body = new Gson().toJson(params);
        ChatRequest.requestData(VipCenterActivity.this, "1128", body, new ApiCallback() {
            @Override
            public void onSuccess(String object) {
                try {
                    JSONObject result = new JSONObject(object);
                    JSONObject jsonObject = result.getJSONObject("result");
                    String status = jsonObject.getString("orderStatus");
                    if ("TRADE_SUCCESS".equals(status)) {
                        dismissLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                        TrackManager.getInstance(VipCenterActivity.this).track("payVip",null);
                        showToast(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessageDelayed(MSG_CHECK_ORDER, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(R.string.查询失败_);
            }

            @Override
            public void onError(String errorCode, String message) {
                ApiErrorHandler.handleError(this, errorCode, message);
            }

            @Override
            public void onErrorList(String code, List<String> message) {
                ApiErrorHandler.handleErrorList(this, code, message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    /**
     * The RxBus subscriber is registered before the async plan load. The plan list itself is set
     * up later, when message 1000 arrives.
     */
    @Override
    protected void initView() {
        RxBus.get().register(this);
        adjustStatusBar(mRootLl);
        mTitleTv.setText(R.string.会员中心);
        initEquityList();
        loadChargeList();
        initTips();
        TrackManager.getInstance(this).track("",null);
        UmengUtil.useEvent("","进入会员购买");
    }

    @Override
    protected void initListeners() {
    }
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Removing the pending messages stops a delayed MSG_CHECK_ORDER poll or a pay launch from
     * running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("","离开会员购买");
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * "coupon_get" refreshes the banner. queryPayResult posts "pay_vip_success", and while
     * registered this activity receives it too: it fills in the channel if empty and shows the ad
     * with the current payPrice. "userinfo" does nothing.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String eventTag = event.action;
        if (eventTag.equals("coupon_get")) {
            refreshCoupon();
        } else if (eventTag.equals("pay_vip_success")) {
            if (StringUtil.isEmpty(GlobalConstants.channel)){
                GlobalConstants.channel = Utils.getAppChannel();
            }
            ThirdPartyAdHelper.getInstance().showAd(this,payPrice);
        } else if (eventTag.equals("userinfo")) {
        }
    }

}
