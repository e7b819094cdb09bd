/*
 * Service contract that hands out three student study Fragments: the study page, its search view
 * and its list.
 */
package cn.alnora.cloud.commonsdk.router.service.sds;

import androidx.fragment.app.Fragment;

public interface IStudyStuService {

    /**
     * 获取学生端学习Fragment[自主学习]
     */
    Fragment getStudentStudyFragment();

    /**
     * 获取学生端学习Fragment[自主学习搜索]
     */
    Fragment getStudentStudySelfFragment();

    /**
     * 获取学生端学习Fragment[自主学习列表]
     */
    Fragment getStudentStudyListFragment();

}
