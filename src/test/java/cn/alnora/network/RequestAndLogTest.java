/*
 * Checks the request builders and NetworkLog without a server. RequestBodyPost serialises its
 * content list as a JSON body, and RequestParamGet fills path placeholders and appends encoded
 * query parameters. NetworkLog writes to files, writes to Logcat only while enabled, and splits
 * long messages into pieces under one tag.
 */
package cn.alnora.network;

import static org.junit.Assert.assertEquals;

import cn.alnora.network.http.RequestBodyPost;
import cn.alnora.network.http.RequestParamGet;
import cn.alnora.network.util.NetworkLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Request builders, and NetworkLog (its lines under the running app, and its file). */
@RunWith(RobolectricTestRunner.class)
public class RequestAndLogTest {

    @Test
    public void buildersMakeJsonBodyAndUrl() throws Exception {
        Buffer body = new Buffer();
        // The body is written into an Okio buffer so its bytes can be read back and compared as
        // the JSON array of a string and a number.
        RequestBodyPost.builder().addContent(Arrays.<Object>asList("en", 2)).build().writeTo(body);
        assertEquals("[\"en\",2]", body.readUtf8());
        // {id} is replaced by 7, and lang=en is appended as the query.
        assertEquals("/api/user/7?lang=en", RequestParamGet.builder().url("/api/user/{id}")
                .addPath("id", 7L).addParams("lang", "en").build());
    }

    @Test
    public void queryValuesAreEncoded() {
        // A space becomes %20 and & becomes %26, so the ampersand stays inside the value instead
        // of splitting the query.
        assertEquals("/api/search?q=tea%20%26%20cake", RequestParamGet.builder().url("/api/search")
                .addParams("q", "tea & cake").build());
    }

    @Test
    public void log2FileWritesThenAppends() throws Exception {
        File file = new File(Files.createTempDirectory("log").toFile(), "logs/net.log");
        // With false the file is written fresh and the two-argument call appends; each call adds a
        // trailing newline, and the missing logs folder must be created.
        NetworkLog.log2File(file.getPath(), "one", false);
        NetworkLog.log2File(file.getPath(), "two");
        assertEquals("one\ntwo\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void networkLogWritesEachLineOnceAndOnlyWhenEnabled() {
        ShadowLog.clear();
        NetworkLog.d("NetLine", "once");
        // While disabled, the off line must not appear; enabling again afterwards keeps later
        // tests logging.
        NetworkLog.setIsEnabled(false);
        NetworkLog.d("NetLine", "off");
        NetworkLog.setIsEnabled(true);
        assertEquals(1, ShadowLog.getLogsForTag("NetLine").size());
    }

    @Test
    public void bigDWritesEveryPieceUnderItsTag() {
        ShadowLog.clear();
        // 3000 characters is long enough that bigD is expected to split the text, and joining the
        // pieces logged under BigTag must give back the text with nothing lost or repeated.
        char[] text = new char[3000];
        Arrays.fill(text, 'x');
        NetworkLog.bigD("BigTag", new String(text));
        StringBuilder logged = new StringBuilder();
        ShadowLog.getLogsForTag("BigTag").forEach(item -> logged.append(item.msg));
        assertEquals(new String(text), logged.toString());
    }
}
