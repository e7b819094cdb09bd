/*
 * Builds the filter titles and their items for a filter dialog, and keeps the header buttons in
 * step with what is selected. Fixed profile choices come from static parallel arrays of string
 * resource ids and numeric ids, which createItems turns into FilterItem lists. Voice tones and
 * languages come from caller lists, with the current selection already marked. Each FilterTitle is
 * then the tag of a header TextView. updateHeadTag finds that view by identity through
 * findItemButton, shows the selected item's name or else the title's name, and writes the selected
 * id into filterHeadKeys at the title's index.
 */
package cn.alnora.cloud.commonsdk.mvvm.viewmodel;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.entity.FilterItem;
import cn.alnora.cloud.commonsdk.entity.FilterTitle;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.entity.SpeakVoiceTone;

import java.util.ArrayList;
import java.util.List;

/**
 *用户画像筛选弹窗的ViewModel
 *
 */
public class CommFilterDialogViewModel extends BaseLoadViewModel {

    /**
     * Every title and item array holds string resource ids, and each profile items array lines up
     * by index with its Ids array.
     */
    private static final int[] itemsTaskClassTitle;//第一种筛选条件  音色选择
    private static final int[] itemsProfileTitle;//第二种筛选条件  用户画像 口语水平,年龄,职业,学习目的,感兴趣领域
    private static final int[] itemsOralProficiency;
    private static final int[] itemsAge;
    private static final int[] itemsProfession;
    private static final int[] itemsLearningObjectives;
    private static final int[] itemsAreasOfInterest;
    private static final int[] itemsOralProficiencyIds;    // 口语水平
    private static final int[] itemsAgeIds;    // 年龄
    private static final int[] itemsProfessionIds;    // 职业
    private static final int[] itemsLearningObjectivesIds;    // 学习目的
    private static final int[] itemsAreasOfInterestIds;    // 感兴趣领域

    private static final int[] itemsLanguageTitle;//语言选择

    static {
        itemsTaskClassTitle = new int[] {
                R.string.comm_talk_timbre
        };

        itemsProfileTitle = new int[] {
                R.string.comm_user_profiles_oral_proficiency,
                R.string.comm_user_profiles_age,
                R.string.comm_user_profiles_profession,
                R.string.comm_user_profiles_learning_objectives,
                R.string.comm_user_profiles_areas_of_interest
        };

        itemsOralProficiency = new int[] {
                R.string.comm_user_profiles_oral_beginner,
                R.string.comm_user_profiles_oral_fair,
                R.string.comm_user_profiles_oral_fluent
        };

        itemsAge = new int[]{
                R.string.comm_user_profiles_age_10,
                R.string.comm_user_profiles_age_10_20,
                R.string.comm_user_profiles_age_20_30,
                R.string.comm_user_profiles_age_30,
        };

        itemsProfession = new int[] {
                R.string.comm_user_profiles_profession_student,
                R.string.comm_user_profiles_profession_teacher,
                R.string.comm_user_profiles_profession_employees,
                R.string.comm_user_profiles_profession_other
        };

        itemsLearningObjectives = new int[] {
                R.string.comm_user_profiles_objectives_exam,
                R.string.comm_user_profiles_objectives_work,
                R.string.comm_user_profiles_objectives_travel,
                R.string.comm_user_profiles_objectives_immigrant,
                R.string.comm_user_profiles_objectives_other
        };

        itemsAreasOfInterest = new int[] {
                R.string.comm_user_profiles_areas_work,
                R.string.comm_user_profiles_areas_home,
                R.string.comm_user_profiles_areas_technology,
                R.string.comm_user_profiles_areas_shopping,
                R.string.comm_user_profiles_areas_other
        };

        // Ids do not follow display order in the last three arrays: the last item gets id 1 and
        // the others move up by one, so itemsProfession index 0 maps to id 2 and index 3 maps to
        // id 1.
        itemsOralProficiencyIds = new int[] {1, 2, 3};
        itemsAgeIds = new int[] {1, 2, 3, 4};
        itemsProfessionIds = new int[] {2, 3, 4, 1};
        itemsLearningObjectivesIds = new int[] {2, 3, 4, 5, 1};
        itemsAreasOfInterestIds = new int[] {2, 3, 4, 5, 1};

        itemsLanguageTitle = new int[] {
            R.string.comm_talk_language
        };

    }

    public CommFilterDialogViewModel(Application application) {
        super(application);
    }

    /**
     * Returns one title whose items are the voice tones in list order. A null list gives an empty
     * list, and a tone is marked selected when its id equals the id of select.
     */
    public List<FilterTitle> createTaskClassFilterTitles(List<SpeakVoiceTone> voiceTones, SpeakVoiceTone select) {
        List<FilterTitle> titles = new ArrayList<>();
        if (voiceTones == null) return titles;
        for (int i = 0; i < itemsTaskClassTitle.length; i++) {
            FilterTitle filterTitle = new FilterTitle();
            filterTitle.items = new ArrayList<>();
            filterTitle.name = UIUtils.getString(itemsTaskClassTitle[i]);
            filterTitle.type = i;
            titles.add(filterTitle);
            // Items are attached only to the first title, and itemsTaskClassTitle has exactly one
            // entry.
            if (i == 0) {
                List<FilterItem> items = new ArrayList<>();
                for (int j = 0; j < voiceTones.size(); j++) {
                    SpeakVoiceTone tone = voiceTones.get(j);
                    FilterItem item = new FilterItem();
                    item.name = tone.speakerCn;
                    item.id = tone.id;
                    // The tone object is kept as the tag, so the chosen tone can be read back from
                    // the item.
                    item.tag = tone;
                    if (select != null && select.id == tone.id) {
                        item.isSelect = true;
                    }
                    items.add(item);
                }
                filterTitle.items.addAll(items);
            }
        }
        return titles;
    }


    /**
     * Builds five titles in the order of itemsProfileTitle, with type equal to the position. Only
     * learning objectives (3) and areas of interest (4) allow multiple selection.
     */
    public List<FilterTitle> createUserProfilesTitles() {
        List<FilterTitle> titles = new ArrayList<>();
        for (int i = 0; i < itemsProfileTitle.length; i++) {
            FilterTitle filterTitle = new FilterTitle();
            filterTitle.items = new ArrayList<>();
            filterTitle.name = UIUtils.getString(itemsProfileTitle[i]);
            filterTitle.type = i;
            // Items are chosen by index. A title added to itemsProfileTitle without its own branch
            // falls into the last branch and gets itemsAreasOfInterest as its items.
            if (i == 0) {
                filterTitle.items.addAll(createItems(itemsOralProficiency, itemsOralProficiencyIds, null, i));
            } else if (i == 1) {
                filterTitle.items.addAll(createItems(itemsAge, itemsAgeIds, null, i));
            } else if (i == 2) {
                filterTitle.items.addAll(createItems(itemsProfession, itemsProfessionIds, null, i));
            } else if (i == 3) {
                filterTitle.isMultiple = true;
                filterTitle.items.addAll(createItems(itemsLearningObjectives, itemsLearningObjectivesIds, null, i));
            } else {
                filterTitle.isMultiple = true;
                filterTitle.items.addAll(createItems(itemsAreasOfInterest, itemsAreasOfInterestIds, null, i));
            }
            titles.add(filterTitle);
        }
        return titles;
    }

    /**
     * Same shape as the voice tone titles, but a language is matched to selectLanguage by name
     * rather than by id, and its resId is copied onto the item.
     */
    public List<FilterTitle> createLanguageTitles(List<SpeakLanguage> languages, SpeakLanguage selectLanguage) {
        List<FilterTitle> titles = new ArrayList<>();
        if (languages == null) return titles;
        for (int i = 0; i < itemsLanguageTitle.length; i++) {
            FilterTitle filterTitle = new FilterTitle();
            filterTitle.items = new ArrayList<>();
            filterTitle.name = UIUtils.getString(itemsLanguageTitle[i]);
            filterTitle.type = i;
            titles.add(filterTitle);
            if (i == 0) {
                List<FilterItem> items = new ArrayList<>();
                for (int j = 0; j < languages.size(); j++) {
                    SpeakLanguage language = languages.get(j);
                    FilterItem item = new FilterItem();
                    item.name = language.description;
                    item.id = language.id;
                    item.resId = language.resId;
                    item.tag = language;
                    // Objects.equals counts two null names as equal, so a selectLanguage with a
                    // null name marks every language whose name is also null.
                    if (selectLanguage!=null && java.util.Objects.equals(selectLanguage.name, language.name)) {
                        item.isSelect = true;
                    }
                    items.add(item);
                }
                filterTitle.items.addAll(items);
            }
        }
        return titles;
    }

    /**
     * Slot i of filterHeadKeys belongs to titles.get(i), so the array must have at least
     * titles.size() slots.
     */
    public void updateHeadTag(ViewGroup taskLlContent, List<FilterTitle> titles, String[] filterHeadKeys) {
        // Any null argument makes the whole update a no-op.
        if (taskLlContent == null || titles == null || filterHeadKeys == null) return;
        for (int i = 0; i < titles.size(); i++) {
            FilterTitle filterTitle = titles.get(i);
            TextView tv = findItemButton(taskLlContent, filterTitle);//根据对应的筛选条件title找到对应的button
            // A title with no matching tagged view is skipped, and its slot in filterHeadKeys
            // keeps its old value.
            if (tv != null) {
                String lastId = null;
                // Every selected item is visited, so when several are selected the last one wins.
                // For example, selected ids 3 and 5 leave the text on the second item and the key
                // "5".
                for (int j = 0; j < filterTitle.items.size(); j++) {
                    FilterItem item = filterTitle.items.get(j);
                    if (item.isSelect) {
                        tv.setText(item.name);
                        tv.setSelected(true);
                        lastId = String.valueOf(item.id);
                    }
                }
                if (lastId == null) {//没有选中项时恢复为标题
                    filterHeadKeys[i] = "";
                    tv.setText(filterTitle.name);
                    tv.setSelected(false);
                } else {
                    filterHeadKeys[i] = lastId;
                }
            }
        }
    }

    /**
     * Only the direct children of content are scanned, and the tag is matched by reference, not
     * equals. The FilterTitle passed must therefore be the same object that was set as the view's
     * tag, and the matching view is cast to TextView.
     */
    public TextView findItemButton(ViewGroup content, FilterTitle filterTitle) {
        int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = content.getChildAt(i);
            Object tag = view.getTag();
            if (tag instanceof FilterTitle && tag == filterTitle)
                return (TextView) view;
        }
        return null;
    }

    /**
     * names[i] is paired with ids[i] and resId[i] by index, so a non-null ids or resId array must
     * be at least as long as names. type stamps each item with the index of its title.
     */
    private List<FilterItem> createItems(int[] names, int[] ids, int[] resId, int type) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FilterItem item = new FilterItem();
            item.name = UIUtils.getString(names[i]);
            item.type = type;
            if (ids != null) {
                item.id = ids[i];
            }
            if (resId != null) {
             item.resId = resId[i];
            }
            items.add(item);
        }
        return items;
    }

}
