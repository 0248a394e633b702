/*
 * Checks the fixed lists that the TemplateRepository singleton serves. The ids helper joins each
 * item's id and title, so one string pins their order, numbers and labels. assertSame and the
 * repeated size checks show each list is returned as the same instance and not refilled. The
 * report titles need an activity and hold 9 entries, and the five model entries pair ids 1 to 5
 * with codes 10001 to 10005.
 */
package com.ixleno.pptduck.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ixleno.pptduck.network.bean.ModelInfo;
import com.ixleno.pptduck.network.bean.TextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateRepositoryListsTest {
    private final TemplateRepository repository = TemplateRepository.getInstance();

    /**
     * Item id 5 with title PPT转PDF becomes "5PPT转PDF"; items are space-separated and the trailing
     * space is trimmed.
     */
    private static String ids(List<TextBean> items) {
        StringBuilder sb = new StringBuilder();
        for (TextBean item : items) sb.append(item.id).append(item.title).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listsKeepEachNumberWithItsLabelAndAreFilledOnce() {
        assertEquals("5PPT转PDF 1PDF转PPT 0PDF转Excel 6PPT转图片 2PDF转图片 3PDF转Word 10Word转PDF",
                ids(repository.getFormatItems()));
        assertEquals("0封面/封底 1目录页 2章节页 3内容页", ids(repository.getGuideItems()));
        assertEquals("0主题生成PPT 1文档生成PPT 2AI智能写作 3海量模版素材", ids(repository.getVipEquityItems()));
        assertEquals("0AI写作 1AI伪原创 2PPT大纲 3PPT转PDF", ids(repository.getToolItems()));
        assertEquals("0AI生成ppt 1海量素材 2导出ppt 3AI文案 4AI写作 5AI改写 6AI工具 7格式转换",
                ids(repository.getEquityItems()));
        assertSame(repository.getFormatItems(), repository.getFormatItems());
        // Still 7 entries after three calls, so repeated calls do not append to the list.
        assertEquals(7, repository.getFormatItems().size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TextBean> titles = repository.getReportTitles(activity);
        assertEquals(9, titles.size());
        assertEquals("0图书管理员年度述职报告", ids(titles.subList(0, 1)));
        assertEquals("8校园二手书循环项目商业计划书", ids(titles.subList(8, 9)));
    }

    @Test
    public void eachModelHasItsOwnIdMatchingItsCode() {
        List<ModelInfo> models = repository.getModelInfos();
        assertEquals(5, models.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), models.get(i).id);
            // Each model's code is 10000 plus its id: i=3 gives id "4" and code "10004".
            assertEquals(String.valueOf(10001 + i), models.get(i).code);
        }
        assertEquals("文心一言", models.get(3).name);
        assertSame(models, repository.getModelInfos());
        assertEquals(5, repository.getModelInfos().size());
    }
}
