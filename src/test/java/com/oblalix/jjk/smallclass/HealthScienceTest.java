/*
 * Opens the science tab's 慢病管理 column and then one of its articles. It checks that the article
 * shows as a 健康热点 web page whose url carries the article id and the user. Back on the list, the
 * article's read count must have risen by one.
 */
package com.oblalix.jjk.smallclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The science tab's columns and their articles. */
@RunWith(RobolectricTestRunner.class)
public class HealthScienceTest {

    @Test
    public void anArticleOfAColumnOpensAsAHealthHotspotPage() throws Exception {
        Start host = Start.logIn("13900000050");
        host.step("tap 科普");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("头条", "健康热点", "慢病管理", "微课堂")));
        host.step("tap 慢病管理");
        int reads = count(host.texts(), "高血压的日常管理", "阅读");
        host.step("tap 高血压的日常管理");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#text_title 健康热点"));
        assertTrue(host.screen().getIntent().getStringExtra("url").contains("/web/article.html?id=502&userId="));
        host.step("back");
        // Back on the list, the count shown has gone up by one.
        assertEquals(reads + 1, count(host.texts(), "高血压的日常管理", "阅读"));
    }

    /** The count shown in the row of the titled item, after its label (阅读 or 播放). */
    public static int count(List<String> texts, String title, String label) {
        // Scans from the title's row onward for the first count; an absent title makes indexOf
        // return −1, and the first get then fails.
        for (int i = texts.indexOf("#tv_title " + title); i < texts.size(); i++) {
            if (texts.get(i).startsWith("#amount_of_play " + label)) {
                // The count follows the label directly, so "#amount_of_play 阅读12" gives 12.
                return Integer.parseInt(texts.get(i).substring(("#amount_of_play " + label).length()));
            }
        }
        throw new AssertionError("no count for " + title);
    }
}
