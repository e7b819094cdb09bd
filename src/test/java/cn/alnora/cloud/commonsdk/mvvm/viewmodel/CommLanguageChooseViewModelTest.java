/*
 * Exercises the language-choice view model against a local test backend, and the filter view
 * model's language titles. The first test loads languages from the shared backend. It then starts
 * a second backend whose language file holds an empty array, points a replaced model at it, and
 * expects success with null data. The second test expects a selected language to be matched to the
 * list by equal name rather than by object identity.
 */
package cn.alnora.cloud.commonsdk.mvvm.viewmodel;

import static cn.alnora.network.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.cloud.commonsdk.entity.FilterItem;
import cn.alnora.cloud.commonsdk.entity.FilterTitle;
import cn.alnora.cloud.commonsdk.entity.LanguageEntity;
import cn.alnora.cloud.commonsdk.entity.LanguageInfo;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.mvvm.model.CommLanguageModel;
import cn.alnora.cloud.commonsdk.mvvm.model.api.service.CommService;
import cn.alnora.network.http.BaseCall;
import cn.alnora.network.http.RequestBodyPost;
import cn.alnora.stubs.backend.BackendServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The translation languages of the backend, an empty list, and the language filter's preselection. */
@RunWith(RobolectricTestRunner.class)
public class CommLanguageChooseViewModelTest {

    /**
     * Starts a load and polls until the load-status LiveData holds a value, then returns that
     * status. Each call here uses a fresh view model, so the first non-null status is the answer
     * to this request.
     */
    private static BaseLoadStatus load(CommLanguageChooseViewModel viewModel) throws InterruptedException {
        viewModel.getLanguages(1);
        await(() -> viewModel.getLoadBaseStatusLiveData().getValue() != null);
        return viewModel.getLoadBaseStatusLiveData().getValue();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void languagesArriveAndAnEmptyListIsNoData() throws Exception {
        // The shared backend must be running before the view model's default model sends its
        // request.
        BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        BaseLoadStatus loaded = load(new CommLanguageChooseViewModel(app));
        assertEquals(BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS, loaded.status);
        // The first language the shared backend serves must carry the code zh. The data is cast
        // unchecked, hence the suppression on the method.
        assertEquals("zh", ((List<LanguageEntity>) loaded.data).get(0).languageCode);

        // a backend with no languages answers no data (code 20020): success without a list
        Path data = Files.createTempDirectory("backend");
        // Both files are written before the server starts, so it serves an empty user list and an
        // empty language list from this directory.
        Files.write(data.resolve("users.json"), "[]".getBytes());
        Files.write(data.resolve("translate_languages.json"), "[]".getBytes());
        // A second server on its own data directory; the model below reaches it through
        // empty.url().
        BackendServer empty = BackendServer.start(0, data);
        try {
            // The instance initializer replaces mModel after the superclass constructor has run,
            // so every load of this view model goes through the overridden transLanguageList.
            CommLanguageChooseViewModel viewModel = new CommLanguageChooseViewModel(app) {
                {
                    mModel = new CommLanguageModel(app) {
                        @Override
                        public BaseCall<LanguageInfo> transLanguageList() {
                            return mRepositoryManager.obtainRetrofitService(empty.url(), CommService.class)
                                    .transLanguageList(RequestBodyPost.builder().build());
                        }
                    };
                }
            };
            BaseLoadStatus none = load(viewModel);
            assertEquals(BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS, none.status);
            assertNull(none.data);
        } finally {
            // Stopping in finally shuts the second server down even when an assertion fails.
            empty.stop();
        }
    }

    @Test
    public void languageFilterPreselectsTheEqualName() {
        SpeakLanguage english = new SpeakLanguage();
        english.name = "English";
        SpeakLanguage japanese = new SpeakLanguage();
        japanese.name = "Japanese";
        SpeakLanguage selected = new SpeakLanguage();
        // new String forces a distinct object, so the check on the first item fails if the match
        // uses == instead of equals.
        selected.name = new String("English"); // as parsed from JSON: equal, not the same object
        List<FilterTitle> titles = new CommFilterDialogViewModel(RuntimeEnvironment.getApplication())
                .createLanguageTitles(Arrays.asList(english, japanese), selected);
        List<FilterItem> items = titles.get(0).items;
        // Only the English item is selected; Japanese keeps isSelect false.
        assertTrue(items.get(0).isSelect);
        assertEquals(false, items.get(1).isSelect);
    }
}
