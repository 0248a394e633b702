/*
 * Shows one tab of the user's PPT works as a paged list, optionally filtered by a status passed in
 * the fragment arguments. onCreateView binds the views, registers for RxBus events and builds the
 * adapter; each auto refresh runs onPullRefresh, which reloads page 1, and each load-more requests
 * the page after pageNo. Tapping a row either shows a toast, reloads the list or opens the
 * preview. The row buttons rename or delete through request "1048", or fetch a download URL
 * through request "1068" and hand it to downloadPptFile. workItems, pageNo and clickedPosition are
 * shared between these callbacks and the list requests.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bl.baseutils.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.main.PPTPreviewActivity;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.adapter.rv.WorksAdapter;
import com.ixleno.pptduck.aiui.dialog.DownloadProgressDialog;
import com.ixleno.pptduck.aiui.dialog.CommonDialog;
import com.ixleno.pptduck.manager.ChargeManager;
import com.ixleno.pptduck.manager.ConfigManager;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.network.bean.BaseNetListBean;
import com.ixleno.pptduck.network.bean.WorkItemBean;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.chat.Callbacks.ApiCallback;
import com.ixleno.pptduck.chat.Callbacks.ItemsClickListener;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.utils.DownloadUtil;
import com.ixleno.pptduck.utils.FileUtil;
import com.ixleno.pptduck.utils.GsonUtils;
import com.ixleno.pptduck.utils.PermissionUtils;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.utils.StringUtil;
import com.ixleno.pptduck.utils.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksManagementTabFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PPTWebViewFragment pptWebFragment;
    private WorksAdapter worksAdapter;//adapter
    private List<WorkItemBean> workItems = new ArrayList<>();//列表数据
    /**
     * -1 means no filter. Any other value is sent as "status" with every list request.
     */
    private int statusFilter = -1;//状态筛选
    /**
     * Holds the last page requested. A pull refresh resets it to 1, a load-more raises it first,
     * and a failed load-more lowers it again.
     */
    private int pageNo = 1;//当前页
    /**
     * Set by every child-button click. The rename dialog and its submit handler read the item at
     * this position, not the position they were called with.
     */
    private int clickedPosition = 0;//编辑或删除作品
    /**
     * Time of the last accepted download click. An ignored click leaves it unchanged.
     */
    private long lastClickTime = 0L;

    /**
     * The saved file name is the title, a dot, then what FileUtil.getExtensionName returns for the
     * URL. The dialog performs the download and reports back through the listener.
     */
    private void downloadPptFile(String url, String titleName) {
        String extensionName = FileUtil.getExtensionName(url);
        // The download may end after this tab is gone, so its answers use the activity it began in.
        Activity activity = requireActivity();
        DownloadProgressDialog.download(activity, url, titleName + "." + extensionName, new DownloadUtil.OnDownloadListener() {//导出ppt
            @Override
            public void onDownloadSuccess(File file) {
                String filePath = file.getAbsolutePath();
                // A success first shows the full path, then registers the file with the media
                // store, then asks for a media scan.
                showToast(activity.getString(R.string.导出成功_) + filePath);
                
                // 将文件添加到系统媒体库，使其可以在文件管理器中搜索到
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    // The DATA column takes the absolute path of the new file, so the media store
                    // row points at the downloaded copy.
                    values.put(MediaStore.MediaColumns.DATA, filePath);
                    values.put(MediaStore.MediaColumns.TITLE, file.getName());
                    // PPTX 文件的 MIME 类型
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    // Media store date columns are in seconds, so the millisecond clock is divided
                    // by 1000; for example, 12,345 ms becomes 12.
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    
                    // Any exception from the insert is only printed. The scan broadcast and the
                    // closing message still run.
                    contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // 发送媒体扫描广播，让系统更新媒体库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan targets the downloaded file.
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                // Sent from the captured activity, not from the fragment's context, for the same
                // reason the activity was captured.
                activity.sendBroadcast(intent);
                
                // Shown after the toast, so the path reaches the user twice.
                showMessage(activity.getString(R.string.保存成功_路径_) + filePath);
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                showToast(activity.getString(R.string.导出失败_) + errMsg);
            }
        });
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // A missing bundle or missing "key" leaves the filter at -1. initViews is called from
        // here, so the views must already be bound.
        Bundle arguments = getArguments();
        if (arguments != null) {
            statusFilter = arguments.getInt("key", -1);
        }
        initViews();
    }

    //弹窗编辑ppt名称
    private void showRenameDialog() {
        // A builder is used rather than a built dialog, because both the prefill and the submit
        // handler look up the input view through it.
        final CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> onRenameSubmit(builder, dialog, view));
        // Prefilled with the current name of the item at clickedPosition.
        ClearEditText input = builder.findViewById(R.id.input_cet);
        WorkItemBean workItemBean = worksAdapter.getItem(clickedPosition);
        input.setText(workItemBean.getPptName());
        builder.show();
    }

    /**
     * 重名ppt提交
     */
    private void onRenameSubmit(CommonDialog.Builder builder, CommonDialog dialog, View view) {
        // An empty entry shows a toast and returns before dismissing, so the dialog stays open for
        // another try.
        ClearEditText input = builder.findViewById(R.id.input_cet);
        String newName = input.getText().toString();
        if (StringUtil.isEmpty(newName)) {
            showToast(R.string.请输入ppt主题);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        //请求编辑
        updateWork(worksAdapter.getItem(clickedPosition), newName, "-1");
    }

    //弹窗确认删除
    private void showDeleteConfirm(int position) {
        WorkItemBean item = worksAdapter.getItem(position);
        // The item is read when the prompt opens, so the delete targets the row that was tapped
        // even if clickedPosition changes later.
        Utils.showTip(requireContext(), "是否要删除\"" + item.getPptName() + "\"？", "取消", "删除", new ItemsClickListener() {
            @Override
            public void onItemsClick(int which) {
                // Only the choice with index 1 deletes. Any other choice does nothing.
                if (which == 1) {
                    // A null name means updateWork sends no pptName, only the id and delFlag "1".
                    updateWork(item, null, "1");
                }
            }
        });
    }

    //点击编辑功能
    private void onEditClick(int position) {
        // The position argument is not used; showRenameDialog relies on clickedPosition, which the
        // child-click listener has already set.
        showRenameDialog();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Builds the adapter, wires the click handlers and refresh listeners, and finally starts
        // the first load.
        worksAdapter = new WorksAdapter();//创建adapter
        worksAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Store the position before any dialog opens; the rename dialog reads the item at
                // clickedPosition.
                clickedPosition = position;
                // 处理item子组件点击事件
                WorkItemBean item = worksAdapter.getItem(position);
                int status = item.getStatus();
                // Status 0 means the work is still being generated, so its buttons only reload the
                // list from its first page. Any other status, including failed, gets edit, delete
                // and download.
                if (status == 0) {//生成中
                    showToast(R.string.正在生成中);
                    //刷新数据
                    mSmartRefreshLayout.autoRefresh();
                } else {//已生成
                    int id = view.getId();
                    // 处理子view点击事件
                    if (id == R.id.edit_iv) {
                        onEditClick(position);
                    } else if (id == R.id.del_iv) {
                        showDeleteConfirm(position);
                    } else if (id == R.id.download_iv) {
                        // Clicks less than 500 ms apart are dropped. For example, a click at 1000
                        // ms is taken, one at 1300 ms is dropped (300 < 500), and one at 1550 ms
                        // is taken, because the dropped click did not move lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < 500) {
                            showToast("请勿频繁点击");
                            return; // 如果连续两次点击间隔小于500ms，则忽略第二次点击
                        }
                        lastClickTime = System.currentTimeMillis();//更新上一次点击的时间
                        downloadWork(position);
                    }
                }
            }
        });
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 处理item点击事件
                WorkItemBean bean = worksAdapter.getItem(position);
                int status = bean.getStatus();
                // Unlike the buttons, a row tap treats status 2 as failed and stops there. Only
                // statuses other than 0 and 2 open the preview.
                if (status == 2) {//生成失败
                    showToast(R.string.生成失败);
                } else if (status == 0) {//生成中
                    showToast(R.string.正在生成中);
                    //刷新数据
                    mSmartRefreshLayout.autoRefresh();
                } else {//已生成
                    Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                    intent.putExtra("MainIdea", bean.getPptName());//获取主题
                    // The preview URL is the configured PPT URL with "2" appended. It does not
                    // depend on the item; the item is identified by the extras that follow.
                    String pptUrl = ConfigManager.getInstance().getPptUrl() + "2";
                    intent.putExtra("PPTUrl", pptUrl);//ppt地址
                    intent.putExtra("OutlineId", bean.getOutlineId());//获取大纲ID
                    intent.putExtra("RecordId", bean.getId());//获每条记录的id
                    intent.putExtra("mTaskId", bean.getTaskId());
                    startActivity(intent);
                }
            }
        });
        // The adapter is given workItems itself, and loadWorks changes that list and then notifies
        // the adapter by position.
        worksAdapter.setNewData(workItems);
        mRecyclerView.setAdapter(worksAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // When the list is empty, this layout is shown instead of rows.
        worksAdapter.setEmptyView(R.layout.item_empty_work);//没数据的默认提示
        worksAdapter.setUseEmpty(true);
        //刷新和加载更多
        mSmartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the refresh animation, which runs onPullRefresh and so loads page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Checks run in order: VIP status first, then the storage permission, then the request for the
     * download URL.
     */
    private void downloadWork(int position) {
        //当前用户是否会员
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        WorkItemBean item = worksAdapter.getItem(position);
        // Without the permission, the user is sent to grant it and the download is abandoned;
        // after granting, the button must be tapped again.
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> allPermissions = new ArrayList<>();
            allPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), tips, allPermissions);
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // Only the outline id is sent. The reply carries the file URL in its data field.
        paramMap.put("outlineId", item.getOutlineId());
        String param = GsonUtils.beanToJson(paramMap);
        ChatRequest.requestChat(requireContext(), "1068", param, 0, new ApiCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                Type listType = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                BaseNetListBean<WorkItemBean> listBean = GsonUtils.buildGson().fromJson(result, listType);
                // The title comes from the item captured at click time, so a reload during the
                // request does not change the file name.
                downloadPptFile(listBean.getData().getUrl(), item.getPptName());
            }

            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * 创建Fragment实例
     *
     * @param key 可传递数据
     * @return WorksManagementTabFragment实例
     */
    public static WorksManagementTabFragment newInstance(int key) {
        // The key is stored under "key", where readArguments reads it back as the status filter.
        Bundle args = new Bundle();
        args.putInt("key", key);
        WorksManagementTabFragment fragment = new WorksManagementTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //下拉刷新事件
    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Resets the page so that a later load-more asks for page 2.
        pageNo = 1;
        loadWorks(1);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadWorks(int page) {
        // When logged out, the indicator that started this load is stopped as failed, and the list
        // is emptied so that the empty view shows.
        if (!UserManager.getInstance().isLogin()) {
            if (page == 1) {
                mSmartRefreshLayout.finishRefresh(false);
            } else {
                mSmartRefreshLayout.finishLoadMore(false);
            }
            workItems.clear();
            worksAdapter.notifyDataSetChanged();
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // Pages hold 10 items. The server's page numbers start at 1, matching pageNo.
        paramMap.put("pageNo", page);
        paramMap.put("pageSize", 10);
        paramMap.put("taskId", null);
        if (statusFilter != -1) {//筛选
            paramMap.put("status", statusFilter);
        }
        paramMap.put("time", System.currentTimeMillis());
        String param = GsonUtils.beanToJson(paramMap);
        ChatRequest.requestChat(requireContext(), "1046", param, 0, new ApiCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                Type listType = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                BaseNetListBean<WorkItemBean> listBean = GsonUtils.buildGson().fromJson(result, listType);
                // Page 1 replaces the list: it is cleared here and refilled below. It also stores
                // the prefix URL under "PPT_LINK_WORK" whenever data is present.
                if (page == 1) {//第一页需要刷新
                    workItems.clear();
                    worksAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh(true);
                    if (listBean != null && listBean.getData() != null) {
                        SPUtils.put("PPT_LINK_WORK", listBean.getData().getPrefixUrl());
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
                // A missing or empty page 1 leaves the list empty. A missing or empty later page
                // marks the end, so no more load-more requests are made.
                if (listBean == null || listBean.getData() == null || listBean.getData().getRecord() == null || listBean.getData().getRecord().isEmpty()) {
                    if (page != 1) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // New rows are appended after the old ones. For example, with 10 items shown
                    // and 10 returned for page 2, the insert covers positions 10 to 19.
                    int originalSize = workItems.size();
                    workItems.addAll(listBean.getData().getRecord());
                    worksAdapter.notifyItemRangeInserted(originalSize, listBean.getData().getRecord().size());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (page == 1) {//第一页需要刷新
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // Taking pageNo back makes the next load-more request the same page. For
                    // example, pageNo 2 becomes 3 for the request, a failure returns it to 2, and
                    // the next attempt asks for 3 again.
                    pageNo--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                if (page == 1) {//第一页需要刷新
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    pageNo--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    //上拉加载更多事件
    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, so the value sent is one past the last page
        // loaded; a failed load takes it back.
        loadWorks(++pageNo);
    }

    /**
     * The id is always sent. pptName is added only when newName is non-empty, and delFlag only
     * when it is not "-1". Rename passes a name with "-1"; delete passes null with "1".
     */
    private void updateWork(WorkItemBean workItemBean, String newName, String delFlag) {//修改或删除ppt作品
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", workItemBean.getId());//唯一标识ID
        if (!StringUtil.isEmpty(newName)) {
            paramMap.put("pptName", newName);//ppt主题
        }
        if (!"-1".equals(delFlag)) {
            paramMap.put("delFlag", delFlag);//是否删除
        }

        String param = GsonUtils.beanToJson(paramMap);
        ChatRequest.requestChat(requireContext(), "1048", param, 0, new ApiCallback() {

            @Override
            public void onSuccess(String result) {
                // The result is applied to the row that holds this item now; a list reloaded since
                // then no longer holds it.
                int position = worksAdapter.getItemPosition(workItemBean);
                if (position == -1) {
                    return;
                }
                if ("1".equals(delFlag)) {//删除
                    // Removing the row shifts later rows up, so later button clicks report the new
                    // positions.
                    worksAdapter.removeAt(position);
                } else {//编辑
                    // The new name is applied to the local item, since the reply is not read.
                    workItemBean.setPptName(newName);
                    worksAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(String error) {
                // Only onError shows a message here; onFailure is not overridden in this callback.
                showToast(R.string.操作失败);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters come from the container
        // this view is later added to.
        View view = inflater.inflate(R.layout.fragment_works_management_tab, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);//事件注册
        // Must follow the bind, because initViews uses mRecyclerView and mSmartRefreshLayout.
        readArguments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events stop reaching a fragment whose views
        // are gone.
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        // Each handled action reloads from page 1. "HOME_INDEX" reloads only when its code is 3,
        // and any other action is ignored. Delivery is on the main thread because the refresh
        // layout is touched.
        String action = refreshEvent.action;
        if ("HOME_INDEX".equals(action)) {
            if (refreshEvent.code == 3) {
                mSmartRefreshLayout.autoRefresh();
            }
        } else if ("refresh_works".equals(action)) {
            mSmartRefreshLayout.autoRefresh();
        } else if ("login".equals(action)) {
            mSmartRefreshLayout.autoRefresh();
        } else if ("userinfo".equals(action)) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
