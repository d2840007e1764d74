/*
 * Holds the server base address and, as separate string fields, the relative request paths the app
 * joins to it for login, face images, channels, notices, attendance, leave, overtime, stories,
 * reminders, class moments, menus, contacts and archives. No method or constructor is declared, so
 * callers read the static fields directly. Each path is written without a leading slash and the
 * base ends with one, so appending a path to the base leaves exactly one separator between them.
 * Paths that end in a slash expect a further segment, such as an identifier, to be appended. Every
 * field is public, static and not final, so any code can reassign one while the app runs.
 */
package com.braravel.mloong.myteacherdemo.util;

/**
 * Only static fields are declared here, so the class is used purely for looking up strings and is
 * never given behaviour of its own.
 */
public class ApiUtil {

    //生产环境
     public static String BaseURL="https://prod.api.example/api/";


    /**
     * The first segment of each path (admin, ucenter, nurse, school, office, device, file, log)
     * groups the endpoints below by server area; none of them starts with a slash.
     */
    public static String send= "admin/sms/send";//获取验证码

    /**
     * loginUrl, faceLogin and splashLogin all sit under ucenter/login/teacher/ and differ only in
     * their last segment.
     */
    public static String loginUrl= "ucenter/login/teacher/sms";//验证码登录

    /**
     * Holds the same string as getFaceStatus; the two fields are independent, so editing one
     * leaves the other on the old path.
     */
    public static String saveFace= "ucenter/user/mine/face_image";//人脸信息存储

    public static String updateFace= "ucenter/teacher/mine/info/avatar";//更新头像

    public static String teacherInfo="admin/teacher/staff/info";//获取教师信息

    public static String faceLogin= "ucenter/login/teacher/face_image";//人脸登录

    public static String getTemp= "device/room/roomId";//获取设备温度

    public static String makeEssay="nurse/teacher/resource/essays/save";//发布老师笔记

    public static String roomList="admin/index/roomList";//获取教室列表

    public static String gardenDynamic="school/dynamic/school/list";//幼园动态列表

    public static String dynamicDetail="school/dynamic/school/info";//幼园动态详情

    public static String gardenBeauty="school/teacher/school/mien/list";//精彩瞬间列表

    /**
     * Shares the file/upload/ prefix with collectFace (base64) and musicupload (single); only the
     * last segment tells the three upload paths apart.
     */
    public static String uploadFile="file/upload/batch";//分享文件上传

    /**
     * Ends with a slash, so whatever is appended becomes a further path segment; it is also the
     * leading part of messageUnRead and messageinteract, which continue it with redpoint.
     */
    public static String messageAwoke="ucenter/teacher/index/message/";//消息对象唤醒

    /**
     * Same string as editChannel, held in a separate field, so a change meant for both has to be
     * made in both.
     */
    public static String myChannel="ucenter/teacher/conf/wheel";//我的频道

    public static String otherChannel="admin/teacher/function/dictList";//其他频道

    public static String editChannel="ucenter/teacher/conf/wheel";//频道编辑

    public static String handGet="ucenter/teacher/mine/habit";//全部频道和选择频道获取

    public static String handSet="ucenter/teacher/mine/habit/change-status";//频道选择

    public static String notice="school/teacher/school/home_page/notice";//首页幼园通告和动态

    public static String resourceList="nurse/resource/list";//图库资源列表

    public static String essayList="nurse/educare";//优课库论文

    public static String resourceDetail="nurse/resource/detail";//图库详情

    public static String resourceComment="nurse/resource/comment";//图库评论

    public static String resourceCommentUp="nurse/resource/publish";//图库发布评论

    public static String resourceCollect="nurse/resource/collect";//图库收藏

    public static String essayDetail="nurse/teacher/resource/essays/detail";//老师笔记详情

    public static String searchResource="nurse/resource/search";//图库搜索

    public static String messageUnRead="ucenter/teacher/index/message/redpoint/all";//消息未读

    public static String adviceFeedback="admin/teacher/advice/save";//意见反馈

    public static String messageSet="admin/teacher/message_set/listStatus";//消息提醒

    public static String messageSeting="ucenter/teacher/mine/message";//消息设置

    public static String pushset="ucenter/teacher/mine/message/change-status";//推送设置

    public static String allset="ucenter/teacher/mine/habit/message-status";//全部设置

    public static String messageUpdate="admin/teacher/message_set/edit";//消息设置提交

    public static String saveFile="nurse/resource/upload/save";//分享文件

    public static String collectFace="file/upload/base64";//采集人脸

    /**
     * Equal to saveFace; changing only this field makes the two paths diverge.
     */
    public static String getFaceStatus="ucenter/user/mine/face_image";//人脸注册状态

    public static String updateLocation="admin/teacher/staff/address";//更新打卡位置

    /**
     * Lies under ucenter/user/mine like saveFace and getFaceStatus, not under the teacher-specific
     * ucenter/teacher/mine branch.
     */
    public static String loginOut="ucenter/user/mine/logout";//登出

    public static String leaveList="office/teacher/work/leave/leaveList";//请假列表

    public static String leaveProcessList="office/teacher/work/leave/approvals";//请假审批列表

    public static String passLeave="office/teacher/work/leave/pass";//通过请假申请

    public static String refuseLeave="office/teacher/work/leave/refuse";//拒绝请假申请

    public static String myLeave="office/teacher/work/leave/save";//提交请假申请

    /**
     * Carries the same description as leaveDay but lies under work/leave/days rather than
     * work/leaves/leaveTime, so the two fields name different endpoints.
     */
    public static String leaveDays="office/teacher/work/leave/days";//请假天数计算

    public static String leaveLeader="admin/teacher/staff/isleader";//是否主管

    public static String leaveDetail="office/teacher/work/leave/detail";//请假详情

    /**
     * teacherattendancedetails ends in teacher/list and teacherdetails ends in teacher/info; both
     * share the description of teacher attendance details, with the second marked as the header.
     */
    public static String teacherattendancedetails="office/teacher/work/teacher/list";//老师考勤详情

    public static String leaveDay="office/teacher/work/leaves/leaveTime";//请假天数计算

    public static String leaveOddDay="office/teacher/work/paid/remaining";//剩余调休假天数

    public static String newLeave="office/teacher/work/leaves/add";//提交调休请假

    /**
     * The trailing slash takes an appended segment: adding 12 gives
     * office/teacher/work/leaves/info/12.
     */
    public static String newDetail="office/teacher/work/leaves/info/";//调休请假详情

    public static String leaveRecords="office/teacher/work/leaves/list";//新请假记录

    public static String punchRecords="office/teacher/work/supplement/list";//新补签记录

    public static String workRecords="office/teacher/work/overtime/list";//调休记录

    public static String babyattendancedetails="office/teacher/work/baby/list";//幼儿考勤详情

    public static String teacherdetails="office/teacher/work/teacher/info";//老师考勤详情头部

    public static String babydetails="office/teacher/work/baby/info";//幼儿考勤详情头部

    /**
     * teachertype, babytype and childtype all end in detaile/ with a trailing slash; childtype
     * sits under office/home/record instead of office/teacher/work.
     */
    public static String teachertype="office/teacher/work/teacher/detaile/";//老师考勤详情颜色区分

    public static String babytype="office/teacher/work/baby/detaile/";//幼儿考勤详情颜色分区

    public static String childtype="office/home/record/detaile/";//幼儿考勤详情颜色分区

    public static String babytime="office/teacher/work/baby/time/initialize";//幼儿考勤时间信息

    public static String babyoption="admin/school/klass/student/klass/options";//幼儿考勤班级和是否在园

    public static String teacheroption="admin/teacher/staff/title/options";//老师考勤的部门和状态

    public static String messageUnreadInside="admin/system/message/unreadType";//是否显示小红点

    public static String messageinteract="ucenter/teacher/index/message/redpoint";//消息互动小红点

    public static String storyList="nurse/teacher/home/story/list";//首页故事列表

    /**
     * storyDetail and reminderDetail both end in info/, so the appended segment follows info
     * directly.
     */
    public static String storyDetail="nurse/teacher/home/story/info/";//首页故事

    public static String reminderList="nurse/teacher/home/alert/list";//首页提醒列表

    public static String reminderDetail="nurse/teacher/home/alert/info/";//首页提醒

    public static String mine="nurse/teacher/home/my";//我的故事和提醒

    /**
     * Ends with a slash, so the item segment is appended after del/.
     */
    public static String del="nurse/teacher/home/del/";//删除故事和消息

    public static String receiver="admin/teacher/home/options/klass";//故事和提醒分享选择人

    public static String remindersave="nurse/teacher/home/alert/insert";//直接保存提醒

    public static String storytypelist="admin/teacher/home/options/story";//故事类型

    /**
     * Ends with a slash, so the appended segment follows view/.
     */
    public static String playpv="nurse/teacher/home/view/";//播放量计算

    public static String verify="nurse/teacher/home/audio/verify";//音频认证

    public static String musicupload="file/upload/single";//上传音频

    public static String storysave="nurse/teacher/home/insert";//保存故事

    public static String isPraise="nurse/teacher/home/praise";//故事点赞

    public static String offisPraise="nurse/teacher/home/off/praise";//故事取消点赞

    public static String teacollect="nurse/teacher/home/collect";//故事和提醒收藏

    public static String offcollect="nurse/teacher/home/off/collect";//故事和提醒取消收藏

    /**
     * The path repeats alert as alert/alert/ and ends with a slash; it must be kept exactly as
     * written.
     */
    public static String qbreceiver="nurse/teacher/home/alert/alert/";//获取故事和提醒全部班级

    public static String mapply="office/teacher/work/leave/my/statistical";//我的请假

    public static String mapproval="office/teacher/work/leave/my/audit";//我的审批

    public static String attproportion="office/teacher/work/student/percentage";//幼儿出勤率

    public static String dynamic="school/dynamic/school/num";//首页幼园动态未读消息数量

    public static String messagedetil="nurse/dynamic/message/all";//消息交互列表

    /**
     * Same string as messagehome; the two fields are separate, so updating one does not update the
     * other.
     */
    public static String messageOther="nurse/teacher/home/respond/message/";//其它人没读的消息

    public static String messageinfo="nurse/teacher/home/audio/info";//消息详情

    public static String storycomment="nurse/teacher/home/evaluate/story";//首页故事点赞与评论

    public static String remindcomment="nurse/teacher/home/evaluate/alert";//首页提醒点赞与评论

    public static String scomment="nurse/teacher/home/story/comment";//首页故事评论

    public static String rcomment="nurse/teacher/home/alert/comment";//首页提醒评论

    public static String storyshare="nurse/teacher/home/story/share";//首页故事分享

    public static String remindshare="nurse/teacher/home/alert/share";//首页提醒分享

    public static String collectStory="nurse/teacher/home/my/collect/story";//故事收藏列表

    public static String collectReminder="nurse/teacher/home/my/collect/alert";//提醒收藏列表

    public static String storyTopicDel="nurse/dynamic/message/common/del";//故事和提醒分享删除

    public static String editMobile="ucenter/teacher/mine/info/replace/mobile";//编辑手机号

    public static String childattend="office/home/record/student/list";//家园共享孩子考勤

    public static String  homechildattend="office/home/record/student/attendance";//家园共享孩子考勤考勤详情

    public static String myattend="office/home/record/teacher/my";//家园共享我的考勤

    public static String homemyattend="office/home/record/teacher/list";//家园共享我的考勤考勤详情

    public static String gardenNotice="school/teacher/school/notice/list";//幼园通告列表

    public static String classNotice="school/teacher/school/plan/list";//幼园计划列表

    public static String gardenDetail="school/teacher/school/notice/info/";//幼园通告详情

    public static String classDetail="school/teacher/school/plan/info/";//幼园计划详情

    public static String myFile="nurse/teacher/mine/pulish/file";//我的发布之课堂文件

    public static String myEssay="nurse/teacher/mine/pulish/note";//我的发布之小论文

    public static String essayUpdate="nurse/teacher/mine/pulish/note/update";//老师修改论文

    public static String essayDel="nurse/teacher/mine/pulish/note/delete";//老师删除论文

    public static String fileUpdate="nurse/teacher/mine/pulish/file/update";//老师修改课堂文件

    public static String fileDel="nurse/teacher/mine/pulish/file/delete";//老师删除课堂文件

    public static String cancleCollect="nurse/teacher/mine/favorit/cancel";//取消收藏

    public static String checkversion="admin/app/version/latest";//最新版本

    public static String favoriteFile="nurse/teacher/mine/favorit/file";//我的收藏课堂文件

    public static String favoritnote="nurse/teacher/mine/favorit/note";//我的收藏小论文

    /**
     * Same string as classBelong; both point at admin/teacher/staff/belongsKlass.
     */
    public static String childclass="admin/teacher/staff/belongsKlass";//终端幼儿班级信息

    public static String homemaillist="admin/teacher/index/contacts/statistics";//终端家长通讯录列表

    public static String teachermaillist="admin/teacher/index/contacts/teacher";//终端老师通讯录

    public static String parentmaillist="admin/teacher/index/contacts/parent";//终端老师通讯家长列表

    public static String minesendbirth="ucenter/teacher/mine/wish/other";//发给我的祝福

    public static String sendbirth="ucenter/teacher/mine/wish/send";//我发出的祝福

    public static String longevity="ucenter/teacher/mine/wish/birthdayStudent";//过生日的学生

    public static String patchcommit="office/teacher/work/fill/add";//老师打卡保存补签

    /**
     * Ends with a slash and takes an appended segment, unlike punchDetail, which ends in info
     * without one.
     */
    public static String patchdetail="office/teacher/work/fill/info/";//老师补签详情

    /**
     * Same string as teacherattendinfo, and punchclock below matches teacherattendpunch; each pair
     * is stored twice in independent fields.
     */
    public static String punched="office/teacher/work/inout/clockIn/page";//老师已打卡展示

    public static String punchclock="office/teacher/work/inout/clockIn";//老师打卡

    public static String makechildattend="office/home/record/fill/attendance";//补签提交

    public static String birthdaydetails="ucenter/teacher/mine/wish";//祝福人头像

    public static String findbirth="ucenter/common/info/user/birthday";//查看祝福信息是否有生日

    public static String childoffice="office/teacher/work/student/menu";//幼儿办公

    public static String childattends="office/teacher/work/student/attendance";//幼儿考勤

    public static String childmakeup="office/teacher/work/student/up/attendance";//幼儿补签

    public static String teacherattendinfo="office/teacher/work/inout/clockIn/page";//老师考勤打卡头部信息

    public static String teacherattendpunch="office/teacher/work/inout/clockIn";//老师考勤打卡

    public static String teacherattendrecord="office/teacher/work/inout/record";//老师考勤记录

    public static String teacherattendcalendar="office/teacher/work/teacher/calendar";//老师考勤日历列表

    public static String teacherattendcalendarinfo="office/teacher/work/teacher/calendar/info";//老师考勤日历详情

    public static String homeattendcalendar="office/teacher/work/teacher/my/attendance";//老师通过家园共享查看别人的考勤日历

    public static String homemyattendcalendar="office/teacher/work/teacher/my/calendar";//老师通过家园共享查看自己的考勤日历

    public static String punchAdd="office/teacher/work/supplement/add";//申请补签

    /**
     * Has no trailing slash, unlike patchdetail, so text appended directly would join onto the
     * word info.
     */
    public static String punchDetail="office/teacher/work/supplement/info";//补签详情

    public static String workDay="office/teacher/work/overtime/hours";//加班天数统计

    public static String workAdd="office/teacher/work/overtime/add";//加班申请

    public static String homeworkAdd="office/teacher/work/overtime/myApplication";//加班申请通过家园共享查看自己的

    public static String workDetail="office/teacher/work/overtime/info";//加班详情

    public static String revokeLeave="office/teacher/work/leaves/undo";//请假撤销

    public static String revokeWork="office/teacher/work/overtime/undo";//加班撤销

    public static String homeleaves="office/teacher/work/leaves/myApply";//请假通过是家园共享查看自己的请假记录

    public static String homestudentattendance="office/teacher/work/student/home/attendance";//考勤通过家园共享查看幼儿的考勤

    public static String childDetails="office/teacher/work/student/attendance/info";//考勤幼儿详情

    /**
     * approval ends in list/ and approvalAdd ends in audit/audit/; both take an appended segment
     * after the slash.
     */
    public static String approval="office/teacher/work/audit/list/";//获取审批列表

    public static String homeapproval="office/teacher/work/audit/myApproval";//家园共享我的审批列表

    public static String approRedPoint="office/teacher/work/audit/redDot";//获取审批列表小红点

    public static String approvalAdd="office/teacher/work/audit/audit/";//审批或批量审批

    public static String kindDay="office/teacher/work/student/statistical/day";//幼儿园日报

    public static String kindMonth="office/teacher/work/student/statistical/month";//幼儿园月报

    public static String kindSemester="office/teacher/work/student/statistical/semester";//幼儿园学期表

    public static String teacherstatistical="office/teacher/work/teacher/statistical";//老师考勤统计

    public static String myClassMoments ="nurse/teacher/moments/list/my";//我的班级圈

    public static String allClassMoments ="nurse/teacher/moments/list";//全部班级圈

    public static String picClassMoments ="nurse/teacher/moments/list/attachment";//班级圈附件列表

    public static String addClassMoments ="nurse/teacher/moments/save";//发布班级圈

    public static String updateRange ="nurse/teacher/moments/update/scope";//修改你可见范围

    public static String doFavour ="nurse/teacher/moments/laud";//点赞

    public static String undoFavour ="nurse/teacher/moments/laud/cancel";//取消点赞

    /**
     * Ends with a slash, so the appended segment follows delete/.
     */
    public static String delCircle ="nurse/teacher/moments/delete/";//删除自己的班级圈

    public static String newCircleNum ="nurse/teacher/moments/getMomentRedPointForAll";//新班级圈的小红点数量

    public static String classCircleNum ="nurse/teacher/moments/queryMomentRedPointForKlass";//任一班级菜单的小红点数量

    public static String menuList ="nurse/teacher/menu/list/time";//每周列表

    /**
     * menuMesList plus time spells out menuList exactly: nurse/teacher/menu/list/ followed by time
     * gives nurse/teacher/menu/list/time.
     */
    public static String menuMesList ="nurse/teacher/menu/list/";//周信息详情

    /**
     * Ends with a slash and lies under menu/foods/list/, separate from the week paths above.
     */
    public static String menuDetail ="nurse/teacher/menu/foods/list/";//每餐详情

    public static String findconf ="admin/teacher/index/conf";//首页配置

    public static String currenttime="office/teacher/work/teacher/currenttime";//当前时间

    public static String addClassPlan="school/teacher/school/klass/plan";//发布班级计划

    public static String addClassNotice="school/teacher/school/klass/notice";//发布班级通告

    public static String addGardenPlan="school/teacher/school/school/plan";//发布幼园计划

    public static String addGardenNotice="school/teacher/school/school/notice";//发布幼园通告

    public static String myNotice="school/teacher/school/my/notice";//我的通告

    public static String myPlan="school/teacher/school/my/plan";//我的计划

    /**
     * releaseNotice and noReleaseNotice differ only by off/ inserted before release/; topNotice
     * and noTopNotice follow the same pattern before top/. All four end with a slash.
     */
    public static String releaseNotice="school/teacher/school/release/";//通告发布

    public static String noReleaseNotice="school/teacher/school/off/release/";//通告取消发布

    public static String editNotice="school/teacher/school/edit";//通告修改

    /**
     * editNoticeDetail is editNotice extended with /info/, ending in a slash, while editNotice
     * itself has none.
     */
    public static String editNoticeDetail="school/teacher/school/edit/info/";//通告修改详情

    public static String topNotice="school/teacher/school/top/";//通告置顶

    public static String noTopNotice="school/teacher/school/off/top/";//通告取消置顶

    public static String delNotice="school/teacher/school/del/";//通告删除

    public static String classBelong="admin/teacher/staff/belongsKlass";//老师班级信息

    /**
     * The today_task group (save, list, delete/, group/detail/, receivers, detail/) mirrors the
     * habit_train group below segment for segment; the trailing-slash forms are the delete and
     * detail variants.
     */
    public static String todaytasksave="nurse/teacher/home/today_task/save";//今日作业--保存

    public static String todaytasklist="nurse/teacher/home/today_task/list";//今日作业--列表

    public static String todaydelete="nurse/teacher/home/today_task/delete/";//今日作业--删除

    public static String todaygroupfile="nurse/teacher/home/today_task/group/detail/";//今日作业--分组文件

    public static String filereceiver="nurse/teacher/home/today_task/receivers";//分享到文件--接收人

    public static String todaydetail="nurse/teacher/home/today_task/detail/";//今日作业--详情

    public static String habitsave="nurse/teacher/home/habit_train/save";//日常习惯-保存

    public static String habitlist="nurse/teacher/home/habit_train/list";//日常习惯-列表

    public static String habitdelete="nurse/teacher/home/habit_train/delete/";//日常习惯-删除

    public static String habitgroupfile="nurse/teacher/home/habit_train/group/detail/";//日常习惯-分组文件

    public static String habitreceiver="nurse/teacher/home/habit_train/receivers";//分享到文件日常习惯-分享选择人

    public static String habitdetail="nurse/teacher/home/habit_train/detail/";//日常习惯-详情

    public static String childstory="nurse/teacher/content/story";//育儿故事-消息文件

    public static String childstorydelete="nurse/teacher/content/story/del/";//育儿故事-删除

    public static String childstorydscope="nurse/teacher/content/story/edit/scope";//育儿故事-修改

    /**
     * childstorygroupfile is childstory with a trailing slash added, and childstorydetail
     * continues it with group/; the scientific paths below follow the same layout.
     */
    public static String childstorygroupfile="nurse/teacher/content/story/";//育儿故事-分组文件

    public static String childstorydetail="nurse/teacher/content/story/group/";//育儿故事-分组文件详情

    public static String childscientific="nurse/teacher/content/scientific";//科学育儿-消息文件

    public static String childscientificgroupfile="nurse/teacher/content/scientific/";//科学育儿--分组文件

    public static String childscientificdelete="nurse/teacher/content/scientific/del/";//科学育儿--删除

    public static String childscientificscope="nurse/teacher/content/scientific/edit/scope";//科学育儿--修改

    public static String childscientificdetail="nurse/teacher/content/scientific/group/";//科学育儿-分组文件详情

    public static String jiayuancollect="nurse/teacher/home/respond/collect";//家园新增收藏

    public static String jiayuanpoint="nurse/teacher/home/respond/laud";//家园新增点赞

    /**
     * jiayuancollectdel and collectdel differ only in the trailing slash that collectdel adds.
     */
    public static String jiayuancollectdel="nurse/teacher/home/respond/collect/del";//家园删除收藏

    public static String jiayuanpointdel="nurse/teacher/home/respond/laud/del";//家园删除点赞

    public static String collectdel="nurse/teacher/home/respond/collect/del/";//消息交互详情删除收藏

    public static String jiayuancollectmy="nurse/teacher/home/respond/collect/list/my";//家园我的收藏

    public static String topicslist="nurse/teacher/home/respond/comment/list/";//家园消息评论列表

    public static String topicscomment="nurse/teacher/home/respond/comment";//家园消息评论

    public static String topicscommentdel="nurse/teacher/home/respond/comment/del/";//家园消息评论删除

    public static String myToday="nurse/teacher/home/today_task/list/my";//我的过程-今日作业

    public static String myStory="nurse/teacher/content/story/my";//我的过程-育儿故事

    public static String myScien="nurse/teacher/content/scientific/my";//我的过程-科学育儿

    public static String myHobby="nurse/teacher/home/habit_train/list/my";//我的过程-日常习惯

    /**
     * A static field may be named getClass because Java keeps fields and methods in separate
     * namespaces; this string does not hide Object.getClass().
     */
    public static String getClass="ucenter/endpoint/user/current/teacher/";//后台进入教师

    public static String auditjia="nurse/school/homeAudit/contentCheckInfo";//家园内容审核信息

    public static String pushId="school/endpoint/jpush/regist/teacher/up_info";//极光推送

    /**
     * Ends with a slash, so the appended segment follows log/.
     */
    public static String addbug="log/tourist/bug/log/";//上报错误日志

    public static String babyInfo="office/teacher/work/student/leaves/";//幼儿离园信息

    public static String messagehome="nurse/teacher/home/respond/message/";//家园互动消息

    public static String share="nurse/teacher/home/respond/share/content";//点赞评论收藏--分享获取内容

    public static String obtaingrade="ucenter/honor_archive/grade";//年级列表

    public static String newarchive="ucenter/honor_archive/save";//新建档案

    public static String modifyarchive="ucenter/honor_archive/update";//档案修改

    public static String honorList="ucenter/honor_archive/list";//荣誉列表

    /**
     * ucenter/honor_archive/ is the shared prefix of the grade, save, update and list paths above;
     * here the trailing slash takes an appended segment.
     */
    public static String delHonor="ucenter/honor_archive/";//荣誉删除

    public static String splashLogin="ucenter/login/teacher/flash";//闪屏登录
}
