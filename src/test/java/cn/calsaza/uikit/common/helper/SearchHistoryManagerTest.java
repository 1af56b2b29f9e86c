/*
 * Checks that saved search keywords are kept per module, newest first, with no repeats. The test
 * saves into two modules, reads one back through the callback-based query, then clears it and
 * checks that the other module is untouched. The keywords helper turns that callback query into a
 * plain return value.
 */
package cn.calsaza.uikit.common.helper;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Search history stored and queried in the Realm stand-in through SearchHistoryManager. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {

    private static List<String> keywords(String module) {
        // The array lets the lambda store the list, since a lambda can only capture effectively
        // final locals.
        Object[] result = new Object[1];
        SearchHistoryManager.getInstance().getModuleKeywords(module, list -> result[0] = list);
        // Idling the main looper lets a callback queued there run before the result is read; if
        // none ran, result[0] stays null and so does the return.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) result[0];
        return list;
    }

    @Test
    public void latestKeywordFirstWithoutRepeatsPerModule() {
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        // Both modules start empty, so the expected lists depend only on the saves below.
        history.deleteModuleKeywords("job");
        history.deleteModuleKeywords("house");
        history.saveModuleKeyword("job", "driver");
        history.saveModuleKeyword("job", "cook");
        history.saveModuleKeyword("job", "driver");
        history.saveModuleKeyword("job", "");
        history.saveModuleKeyword("house", "flat");
        // "driver" saved again moves to the front instead of appearing twice, and the empty
        // keyword adds nothing, giving [driver, cook].
        assertEquals(Arrays.asList("driver", "cook"), keywords("job"));
        history.deleteModuleKeywords("job");
        assertEquals(Arrays.asList(), keywords("job"));
        // Clearing "job" leaves the other module's list as it was.
        assertEquals(Arrays.asList("flat"), keywords("house"));
    }
}
