/*
 * Lets the user enter text, choose a rewrite style and a strength, and open a result screen in one
 * of two rewrite modes. Both mode buttons go through checkAndStart, which checks membership,
 * login, non-empty input and a minimum length, then calls startAiOriginal or startHighOriginal.
 * Those ask Utils.writeRequestHelp for permission and, on success, put a ParamsInfos into an
 * Intent for ResultShowActivity. The style grid keeps one selected item through selectedIndex and
 * lastSelectIndex. The seek bar writes its progress plus one into mStrengthTv, which the high mode
 * later parses as the intensity. Text saved under "crop_txt" is put back into the input when a
 * "camera_sysc" action arrives on the RxBus "refresh" tag, so initView registers on the bus and
 * onDestroy unregisters.
 */
package com.ixleno.pptduck.aiui.activity.write;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.utils.ToastUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.BaseAILoadActivity;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.adapter.rv.OriginalExtraRVAdapter;
import com.ixleno.pptduck.aiui.dialog.DownloadProgressDialog;
import com.ixleno.pptduck.camera.CropActivity;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.manager.ChargeManager;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.network.bean.OriginalExtraInfo;
import com.ixleno.pptduck.network.bean.ParamsInfos;
import com.ixleno.pptduck.chat.Callbacks.ItemsClickListener;
import com.ixleno.pptduck.chat.Callbacks.WriteRequestCallback;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.utils.StringUtil;
import com.ixleno.pptduck.utils.Utils;
import com.ixleno.pptduck.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.List;

public class OriginalActivity extends BaseAILoadActivity {

    /**
     * Input shorter than this does not start at once; checkAndStart first shows a dialog asking
     * whether to rewrite anyway or switch to writing new text.
     */
    private static final int MIN_TEXT_LENGTH = 50;

    private ArrayList<Media> selectedMedia;
    private static final int DEFAULT_MODE = 1;
    /**
     * Both indexes start at 1, the second item in initStyleList and the one built with the extra
     * true argument. This way the first tap on another item clears that item's flag.
     */
    private int selectedIndex = DEFAULT_MODE,lastSelectIndex = DEFAULT_MODE;

    @BindView(R.id.m_strength_tv)
    TextView mStrengthTv;
    @BindView(R.id.m_set_rv)
    RecyclerView mSetRv;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_ai_original_tv)
    TextView mAiOriginalTv;
    @BindView(R.id.m_high_original_tv)
    TextView mHighOriginalTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_strength_bar)
    AppCompatSeekBar mStrengthBar;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;

    private OriginalExtraRVAdapter styleAdapter;


    /**
     * High mode asks writeRequestHelp with code 3. On success it reads the change type from the
     * style at selectedIndex and the intensity from mStrengthTv. For example, seek bar progress 4
     * shows "5", so the intensity sent is 5.
     */
    private void startHighOriginal(String str) {
        Utils.writeRequestHelp(3, new WriteRequestCallback() {
            @Override
            public void onSuccess(int function) {
                OriginalExtraInfo info = styleAdapter.getItem(selectedIndex);
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.content = str;
                paramsInfos.changeType = String.valueOf(info.getChangeType());
                paramsInfos.isSecProduce = false;
                // parseInt relies on mStrengthTv only ever getting String.valueOf output, from
                // initEditListeners and the seek bar listener.
                paramsInfos.intensity = Integer.parseInt(mStrengthTv.getText().toString());
                Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
                intent.putExtra("key", "1019");
                intent.putExtra("KEY3", paramsInfos);
                startActivity(intent);
                hideLoading();
            }

            @Override
            public void onFailure(int function) {
                // Loading is hidden on both the success and failure paths, so neither leaves the
                // indicator showing.
                hideLoading();
                // Code 3 only shows the daily-trial message. Code 5 shows a message and opens the
                // VIP center. Any other code only hides the loading indicator.
                if (function == 3) {
                    showToast(R.string.today_trial_procedure);
                } else if (function == 5) {
                    showToast(R.string.trial_procedure);
                    startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                }
            }
        });
    }

    /**
     * AI mode asks writeRequestHelp with code 2 and sends only the content plus a "from" extra.
     * Unlike the high mode, it sends no style or intensity.
     */
    private void startAiOriginal(String str) {
        Utils.writeRequestHelp(2, new WriteRequestCallback() {
            @Override
            public void onSuccess(int function) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.content = str;
                Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
                intent.putExtra("key", "1020");
                intent.putExtra("KEY3", paramsInfos);
                intent.putExtra("from","AI伪原创");
                startActivity(intent);
                hideLoading();
            }

            @Override
            public void onFailure(int function) {
                hideLoading();
                if (function == 3) {
                    showToast(R.string.today_trial_procedure);
                } else if (function == 5) {
                    showToast(R.string.trial_procedure);
                    startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                }
            }
        });
    }

    /**
     * Tapping the item that is already selected does nothing, so the grid can never end up with no
     * item selected. Example: lastSelectIndex is 1 and the user taps 2. Item 2 is flagged, item 1
     * is cleared, both rows are redrawn, and lastSelectIndex becomes 2.
     */
    private void selectStyle(int position){
        if(position != lastSelectIndex){
            selectedIndex = position;
            OriginalExtraInfo info = styleAdapter.getItem(position);
            OriginalExtraInfo lastInfo = styleAdapter.getItem(lastSelectIndex);
            info.setSelect(true);
            lastInfo.setSelect(false);
            styleAdapter.notifyItemChanged(position);
            styleAdapter.notifyItemChanged(lastSelectIndex);
            lastSelectIndex = position;
        }
    }

    OnItemClickListener styleClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectStyle(position);
        }
    };

    SeekBar.OnSeekBarChangeListener strengthChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The seek bar progress starts at zero, but the shown strength starts at one.
            mStrengthTv.setText(String.valueOf(progress + 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initEditListeners(){
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnTextCountListener() {
            @Override
            public void onTextCountChanged(int textCount) {
                // The count comes from the edit text's own listener and is shown against a fixed
                // limit of 3000.
                mSizeTv.setText(textCount+"/3000");
            }
        });
        // keep the parent from stealing the touch while the input can scroll itself
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.m_input_et){
                    if(Utils.canVerticalScroll(mInputEt)){
                        // The parent is held off only while the input can actually scroll
                        // vertically. Otherwise touches pass to the parent as usual.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // When the finger lifts, the parent may intercept touches again.
                            // Returning false still lets the edit text handle the touch itself.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        mStrengthBar.setOnSeekBarChangeListener(strengthChangeListener);
        // The seek bar listener fires only on changes, so the label is synced once here with the
        // starting progress.
        mStrengthTv.setText(String.valueOf(mStrengthBar.getProgress()+1));
    }

    /**
     * Function 1 is the AI mode and 2 is the high mode. Checks run in this order: membership, then
     * login, then non-empty text, then length. Non-members get a message and the VIP center. Users
     * who are not logged in go to login. Empty text shows a toast.
     */
    private void checkAndStart(int function){
        if(ChargeManager.getInstance().isVip()){
            String inputTxt = mInputEt.getText().toString();
            if(UserManager.getInstance().isLogin()){
                if(!StringUtil.isEmpty(inputTxt)){
                    if(inputTxt.length() >= MIN_TEXT_LENGTH){
                        if(function == 1) {
                            startAiOriginal(inputTxt);
                        }else if(function == 2) {
                            startHighOriginal(inputTxt);
                        }
                    }else{
                        // Index 1 sends the current text to AIWriteActivity and closes this
                        // screen. Any other index starts the chosen rewrite with the captured
                        // inputTxt, even though it is short.
                        Utils.showTip(
                                this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!", "改写文案",
                                "创作文案", new ItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int index) {
                                        if(index == 1){
                                            Intent intent = new Intent();
                                            intent.setClass(OriginalActivity.this, AIWriteActivity.class);
                                            intent.putExtra("input",mInputEt.getText().toString());
                                            startActivity(intent);
                                            finish();
                                        }else{
                                            if(function == 1) {
                                                startAiOriginal(inputTxt);
                                            }else if(function == 2) {
                                                startHighOriginal(inputTxt);
                                            }
                                        }
                                    }
                                });
                    }

                }else{
                    ToastUtil.show(this,"请输入文案!");
                }
            }else{
                Utils.goLogin(this);
            }
        }else{
            showMessage("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
        }
    }

    private void restoreCropText() {
        // Returns quietly if the input view is not bound when the refresh event arrives.
        if (mInputEt == null) {
            return;
        }
        // An empty saved value leaves the current text alone. Either way, the caret is moved to
        // the end of whatever text remains.
        String text = (String) SPUtils.get("crop_txt", "");
        if(StringUtil.isNotEmpty(text)){
            mInputEt.setText(text);
        }
        int len = mInputEt.getText().toString().length();
        mInputEt.setSelection(len);
    }

    private void initStyleList(){
        List<OriginalExtraInfo> list = new ArrayList<>();
        // The second argument is the change type the high mode sends, so list order decides which
        // index maps to which type.
        list.add(new OriginalExtraInfo("润色",1));
        list.add(new OriginalExtraInfo("改写",2, true));
        list.add(new OriginalExtraInfo("创意",3));
        styleAdapter = new OriginalExtraRVAdapter();
        styleAdapter.setOnItemClickListener(styleClickListener);
        styleAdapter.setNewData(list);
        mSetRv.setAdapter(styleAdapter);
        // Three columns place the three styles in a single row.
        mSetRv.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        adaptRootLayout(mRootLl,true,true);
        setToolbarTitle("伪原创");
        initEditListeners();
        initStyleList();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 carries the picker's "select_result" list. Only the first item's path is
        // passed on to CropActivity.
        if (requestCode == 66) {
            if(data != null){
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", selectedMedia.get(0).path);
                    startActivity(intent);
                }
            }else{
                // This message shows only when the result has no data. A list that comes back
                // empty is silently ignored.
                showMessage("视频文件出错，请重新选择文件！");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView, so the bus does not keep
        // calling a destroyed activity.
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.m_photo_fetch_tv, R.id.m_clean_tv, R.id.m_high_original_tv, R.id.m_ai_original_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_photo_fetch_tv:
                // The photo button opens DownloadProgressDialog rather than starting the picker
                // directly.
                DownloadProgressDialog.show(this);
                break;
            case R.id.m_clean_tv:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Index 1 clears the input and sets the hint again. The other choice
                        // leaves the text unchanged.
                        if (index == 1) {
                            mInputEt.setText("");
                            mInputEt.setHint("请输入需要改写的文案");
                        }
                    }
                });
                break;
            case R.id.m_high_original_tv:
                // The high-mode button passes 2 and the AI button passes 1, matching the function
                // codes checkAndStart branches on.
                checkAndStart(2);
                break;
            case R.id.m_ai_original_tv:
                checkAndStart(1);
                break;
            default:
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        switch (refreshEvent.action) {
            // Only "camera_sysc" is handled. Any other refresh action is ignored.
            case "camera_sysc":
                restoreCropText();
                break;
        }
    }

}
