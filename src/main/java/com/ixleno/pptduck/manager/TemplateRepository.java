/*
 * Supplies the lists shown on the app's screens: fixed menu entries, sample report titles and
 * model choices built in memory, plus template categories fetched from the server. Each getter
 * fills its list on the first call, while the list is empty, and returns the same list object
 * afterwards, so every caller shares it and sees any change another makes. The singleton keeps
 * these lists for the life of the process. Template records come from ChatRequest with request
 * code 1069 and are reused once stored.
 */
package com.ixleno.pptduck.manager;

import android.app.Activity;

import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.chat.Callbacks.ApiCallback;
import com.ixleno.pptduck.chat.Callbacks.ApiCallbackDefaults;
import com.ixleno.pptduck.chat.Callbacks.ResultCallback;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.network.bean.ModelInfo;
import com.ixleno.pptduck.network.bean.TemplateCategoryBean;
import com.ixleno.pptduck.network.bean.TextBean;
import com.ixleno.pptduck.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 业务模板
 */
public class TemplateRepository {
    /**
     * Created by getInstance and never reset, so the cached lists below live as long as the
     * process.
     */
    private static TemplateRepository instance;
    private List<TextBean> reportTitles=new ArrayList<>();
    /**
     * Empty means not yet loaded; while it stays empty, each loadTemplates call goes to the
     * network again.
     */
    private List<TemplateCategoryBean.Data.Record> templateRecords = new ArrayList<>();
    private List<TextBean> toolItems = new ArrayList<>();
    private List<TextBean> vipEquityItems=new ArrayList<>();
    private List<TextBean> formatItems= new ArrayList<>();
    private List<TextBean> equityItems=new ArrayList<>();
    private List<TextBean> guideItems=new ArrayList<>();
    private List<ModelInfo> modelInfos=new ArrayList<>();
    private TemplateRepository() {
    }
    /**
     * The first null check lets later calls skip the lock; the second, inside the lock, stops two
     * threads that both saw null from building two instances.
     */
    public static TemplateRepository getInstance() {
        if (instance == null) {
            synchronized (TemplateRepository.class){
                if (instance == null){
                    instance = new TemplateRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The first numbers (5, 1, 0, 6, 2, 3, 10) are not in list order, so they are values carried
     * with each entry and cannot be used as positions in this list.
     */
    public List<TextBean> getFormatItems() {
        if(formatItems.isEmpty()){
            formatItems.add(new TextBean(5, "PPT转PDF",R.mipmap.ic_format_conversion_ppt2pdf));
            formatItems.add(new TextBean(1, "PDF转PPT",R.mipmap.ic_format_conversion_pdf2ppt));

            formatItems.add(new TextBean(0, "PDF转Excel",R.mipmap.ic_format_conversion_pdf2excel));
            formatItems.add(new TextBean(6, "PPT转图片",R.mipmap.ic_format_conversion_ppt2img));
            formatItems.add(new TextBean(2, "PDF转图片",R.mipmap.ic_format_conversion_pdf2img));
            formatItems.add(new TextBean(3, "PDF转Word",R.mipmap.ic_format_conversion_pdf2word));
            formatItems.add(new TextBean(10, "Word转PDF",R.mipmap.ic_format_conversion_word2pdf));
        }
        return formatItems;
    }

    /**
     * Here the numbers 0 to 3 match each entry's position in the list.
     */
    public List<TextBean> getGuideItems() {
        if(guideItems.isEmpty()){
            guideItems.add(new TextBean(0, "封面/封底",R.mipmap.img_temp_guide_01));
            guideItems.add(new TextBean(1, "目录页",R.mipmap.img_temp_guide_02));

            guideItems.add(new TextBean(2, "章节页",R.mipmap.img_temp_guide_03));
            guideItems.add(new TextBean(3, "内容页",R.mipmap.img_temp_guide_04));
        }
        return guideItems;
    }

    /**
     * Numbered 0 to 3 in list order, like the guide entries.
     */
    public List<TextBean> getVipEquityItems() {
        if(vipEquityItems.isEmpty()){
            vipEquityItems.add(new TextBean(0, "主题生成PPT",R.mipmap.ic_vip_equity_01));
            vipEquityItems.add(new TextBean(1, "文档生成PPT",R.mipmap.ic_vip_equity_02));

            vipEquityItems.add(new TextBean(2, "AI智能写作",R.mipmap.ic_vip_equity_03));
            vipEquityItems.add(new TextBean(3, "海量模版素材",R.mipmap.ic_vip_equity_04));
        }
        return vipEquityItems;
    }

    /**
     * Numbered 0 to 3 in list order; the PPT-to-PDF label also appears in the format list under
     * the number 5.
     */
    public List<TextBean> getToolItems() {
        if(toolItems.isEmpty()){
            toolItems.add(new TextBean(0, "AI写作",R.mipmap.ic_home_tools_01));
            toolItems.add(new TextBean(1, "AI伪原创",R.mipmap.ic_home_tools_02));

            toolItems.add(new TextBean(2, "PPT大纲",R.mipmap.ic_home_tools_03));
            toolItems.add(new TextBean(3, "PPT转PDF",R.mipmap.ic_home_tools_04));
        }
        return toolItems;
    }

    /**
     * When records are cached, the callback is answered at once on the caller's thread; otherwise
     * a request is posted with a serialized empty map as its body, and the answer arrives later
     * through the callback.
     */
    public void loadTemplates(final ResultCallback<List<TemplateCategoryBean.Data.Record>> callback) {
        if(templateRecords.isEmpty()){
            HashMap params = new HashMap<>();
            ChatRequest.requestChat(BaseApplication.getInstance(), "1069", GsonUtils.beanToJson(params),0,new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    TemplateCategoryBean bean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if(callback!=null) {
                        // Records are stored only when a callback is present, so a call with a
                        // null callback leaves the cache empty and the next call requests again.
                        templateRecords =bean.getData().getRecord();
                        callback.onSuccess(templateRecords);
                    }
                }
                // Failures store nothing, so the next call retries the request.
                @Override
                public void onError(String message) {
                    if (callback != null) {
                        callback.onError(message);
                    }
                }

                // This event and the list event below go to the shared defaults; this class adds
                // no handling of its own.
                @Override
                public void onMessage(String code, String message) {
                    ApiCallbackDefaults.onMessage(this, code, message);
                }

                @Override
                public void onListResult(String code, List list) {
                    ApiCallbackDefaults.onListResult(this, code, list);
                }
            });
        }else {
            // This branch needs a non-null callback, unlike the network branch, which checks for
            // null.
            callback.onSuccess(templateRecords);
        }
    }

    /**
     * The Activity is used only to resolve string resources on the first call; later calls ignore
     * it. The numbers 0 to 8 follow list order.
     */
    public List<TextBean> getReportTitles(Activity activity) {
        if(reportTitles.isEmpty()){
            reportTitles.add(new TextBean(activity.getString(R.string.图书管理员年度述职报告),0));
            reportTitles.add(new TextBean(activity.getString(R.string.社区养老服务的痛点问题攻坚方案),1));
            reportTitles.add(new TextBean(activity.getString(R.string.生态环境保护专项工作进展汇报),2));
            reportTitles.add(new TextBean(activity.getString(R.string.基于深度学习的图像分类算法研究),3));
            reportTitles.add(new TextBean(activity.getString(R.string.校园垃圾分类行为调研报告),4));
            reportTitles.add(new TextBean(activity.getString(R.string.熬夜现象的多维度分析与解决方案),5));
            reportTitles.add(new TextBean(activity.getString(R.string.第三季度工作阶段性总结),6));
            reportTitles.add(new TextBean(activity.getString(R.string.骆驼祥子中的阶层固化与社会隐喻),7));
            reportTitles.add(new TextBean(activity.getString(R.string.校园二手书循环项目商业计划书),8));
        }
        return reportTitles;
    }

    /**
     * Five ModelInfo objects are built on every call but added only while the list is empty, so
     * after the first call the new objects are thrown away and the earlier ones are returned. The
     * ids run from "1" to "5" and the codes from "10001" to "10005", one per entry in list order.
     */
    public List<ModelInfo> getModelInfos() {
        //默认
        ModelInfo modelInfo =new ModelInfo();
        modelInfo.id="1";
        modelInfo.icon="http://cdn.app.example/iflytts/Assets/ppt/ai_models/default1.png";
        modelInfo.code="10001";
        modelInfo.name="默认";
        modelInfo.desc="智能选择：自动调用适合模型生成PPT，满足多场景需求";

        //DeepSeek
        ModelInfo modelInfo2 =new ModelInfo();
        modelInfo2.id="2";
        modelInfo2.icon="http://cdn.app.example/iflytts/Assets/ppt/ai_models/deepseek.png";
        modelInfo2.code="10002";
        modelInfo2.name="DeepSeek";
        modelInfo2.desc="大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求";

        //豆包
        ModelInfo modelInfo3 =new ModelInfo();
        modelInfo3.id="3";
        modelInfo3.icon="http://cdn.app.example/iflytts/Assets/ppt/ai_models/doubao.png";
        modelInfo3.code="10003";
        modelInfo3.name="豆包";
        // The %n in this text is kept as literal characters here; it only becomes a line break if
        // the code that shows it formats the string.
        modelInfo3.desc="适合营销策划、新媒体运营类PPT，可提供创意标题，%n热点话题与社交传播框架";

        //文心一言
        ModelInfo modelInfo4 =new ModelInfo();
        modelInfo4.id="4";
        modelInfo4.icon="http://cdn.app.example/iflytts/Assets/ppt/ai_models/wxyy.png";
        modelInfo4.code="10004";
        modelInfo4.name="文心一言";
        modelInfo4.desc="适合政府报告、教育培训类正式场合PPT，减少后期%n文字润色工作量";

        //智谱清言
        ModelInfo modelInfo5 =new ModelInfo();
        modelInfo5.id="5";
        modelInfo5.icon="http://cdn.app.example/iflytts/Assets/ppt/ai_models/zpqy.png";
        modelInfo5.code="10005";
        modelInfo5.name="智谱清言";
        modelInfo5.desc="强调逻辑推理与结构化输出，适合学术汇报或技术文%n档类PPT";

        if(modelInfos.isEmpty()){
            modelInfos.add(modelInfo);
            modelInfos.add(modelInfo2);
            modelInfos.add(modelInfo3);
            modelInfos.add(modelInfo4);
            modelInfos.add(modelInfo5);
        }

        return modelInfos;
    }

    /**
     * Eight entries numbered 0 to 7 in list order.
     */
    public List<TextBean> getEquityItems() {
        if(equityItems.isEmpty()){
            equityItems.add(new TextBean(0,"AI生成ppt",R.mipmap.ic_equity_1));
            equityItems.add(new TextBean(1,"海量素材",R.mipmap.ic_equity_2));

            equityItems.add(new TextBean(2,"导出ppt",R.mipmap.ic_equity_3));
            equityItems.add(new TextBean(3,"AI文案",R.mipmap.ic_equity_4));

            equityItems.add(new TextBean(4,"AI写作",R.mipmap.ic_equity_5));
            equityItems.add(new TextBean(5,"AI改写",R.mipmap.ic_equity_6));
            equityItems.add(new TextBean(6,"AI工具",R.mipmap.ic_equity_7));
            equityItems.add(new TextBean(7,"格式转换",R.mipmap.ic_equity_8));
        }
        return equityItems;
    }
}
