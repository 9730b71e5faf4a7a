/*
 * Calls the meeting scheduled-task methods directly and checks their effects on data the tests
 * write themselves. Reservations, users and role links are saved through the services, while work
 * items and groups go through REST endpoints. The reservation helpers build meetings that already
 * carry the passed enabled mark. Results are read back through the services or by counting
 * messages by recipient and title. Tests that trigger reminders clear the request attributes
 * first, so the task runs with no current request.
 */
package com.zenrelix.meeting;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.jayway.jsonpath.JsonPath;
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;
import com.zenrelix.meeting.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.service.OtMeetingGroupService;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.MeetingScheduledTask;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import java.sql.Time;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 会议定时任务（meetingScheduledTask）：周期会议提醒次数清零、会前提醒参会人、例会工作延期、周一提醒未投票部门；提醒未提交计划的部门，本周工作统计
 */
class MeetingScheduledTaskTest extends JobTest {

    /**
     * One minute in milliseconds, used to place meeting start times relative to now.
     */
    private static final long MINUTE = 60_000L;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used for meeting end dates and plan end
     * times.
     */
    private static final long DAY = 86400_000L;

    @Autowired
    private MeetingScheduledTask meetingScheduledTask;
    @Autowired
    private OtMeetingRoomReservationService reservationService;
    @Autowired
    private OtMeetingGroupService groupService;
    @Autowired
    private OtMeetingStatisticsDepartmentService departmentService;
    @Autowired
    private UserService userService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private MessageMapper messageMapper;

    /**
     * All three regular meetings started two days ago with a remind count of 2. The meetings
     * ending in 5 days and in 1 day are still running and must be reset to 0, while the one that
     * ended a day ago keeps 2.
     */
    @Test
    void scheduledupdateEnabledMarkResetsRunningRegularMeetings() {
        String tag = tag();
        String a = regular(tag + "a", 5);
        String b = regular(tag + "b", 1);
        String c = regular(tag + "c", -1);

        // The task runs once, in the test thread, so its writes are visible to the reads that
        // follow.
        meetingScheduledTask.scheduledupdateEnabledMark();

        assertEquals(0, reservationService.getById(a).getCurrentRemindTimes());
        assertEquals(0, reservationService.getById(b).getCurrentRemindTimes());
        assertEquals(2, reservationService.getById(c).getCurrentRemindTimes());
    }

    /**
     * Meetings starting in 10 and 5 minutes fall inside the default 15-minute remind time and must
     * each notify their participant once; the meeting starting in 120 minutes must not.
     */
    @Test
    void scheduledMeetingMessageRemindsParticipantsBeforeTheMeeting() {
        endsToday();
        String tag = tag();
        String a = meeting(tag + "a", 10);
        String b = meeting(tag + "b", 5);
        String c = meeting(tag + "c", 120);

        // Clears the request attributes so the task sees no current request, as when it runs on
        // its own schedule.
        RequestContextHolder.resetRequestAttributes();
        meetingScheduledTask.scheduledMeetingMessage();

        assertEquals(1, messages("p" + tag + "a", "您有会议需要参加"));
        assertEquals(1, messages("p" + tag + "b", "您有会议需要参加"));
        assertEquals(0, messages("p" + tag + "c", "您有会议需要参加"));
        // A reminder also raises the meeting's remind count from 0 to 1, and the meeting that was
        // not reminded stays at 0.
        assertEquals(1, reservationService.getById(a).getCurrentRemindTimes());
        assertEquals(0, reservationService.getById(c).getCurrentRemindTimes());
    }

    /**
     * Groups whose plan ended 2 and 30 days ago must become delay, while the group whose plan end
     * is set at creation time stays normal.
     */
    @Test
    void scheduledUpdatePlanMarkDelaysOverdueWork() throws Exception {
        String tag = tag();
        String a = group(tag + "a", -2);
        String b = group(tag + "b", -30);
        String c = group(tag + "c", 0);

        meetingScheduledTask.scheduledUpdatePlanMark();

        assertEquals("delay", groupService.getById(a).getEnabledMark());
        assertEquals("delay", groupService.getById(b).getEnabledMark());
        assertEquals("normal", groupService.getById(c).getEnabledMark());
    }

    /**
     * 周一：填报部门角色中所在部门未投票的人收到提醒；其他日子不提醒
     */
    @Test
    void scheduledRemindVoteRemindsWritersOfDepartmentsWithoutVotes() {
        String tag = tag();
        OtMeetingStatisticsDepartmentEntity department = new OtMeetingStatisticsDepartmentEntity();
        department.setId(String.valueOf(System.nanoTime()));
        department.setFullName("部门" + tag);
        department.setCompanyid("2");
        departmentService.save(department);
        // Two users of the department get the writer role and one does not, and only writers are
        // expected to be reminded.
        user(tag + "a", department.getId(), true);
        user(tag + "b", department.getId(), true);
        user(tag + "c", department.getId(), false);

        RequestContextHolder.resetRequestAttributes();
        meetingScheduledTask.scheduledRemindVote();

        // Reminders go out only on Monday, so each writer expects 1 message on Mondays and 0 on
        // other days, while the non-writer expects 0 on any day.
        long expected = LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY ? 1 : 0;
        assertEquals(expected, messages("u" + tag + "a", "意见建议投票"));
        assertEquals(expected, messages("u" + tag + "b", "意见建议投票"));
        assertEquals(0, messages("u" + tag + "c", "意见建议投票"));
    }

    /**
     * 会前提醒按提前分钟数从大到小逐次发出：提前 5 与 15 分钟时，10 分钟后开的会现在就提醒
     */
    @Test
    void scheduledMeetingMessageRemindsByTheLongestRemindTimeFirst() {
        endsToday();
        String tag = tag();
        // The start is 10 minutes ahead, outside the 5-minute remind time but inside the 15-minute
        // one, so a reminder now shows that 15 is honoured even though 5 is listed first.
        long start = System.currentTimeMillis() + 10 * MINUTE;
        OtMeetingRoomReservationEntity entity = reservation(tag, MeetingConstants.ORIGINARY_MEETING, start, start + 30 * MINUTE);
        entity.setParticipantsUserIds("[\"p" + tag + "\"]");
        // Replaces the single 15-minute remind time that reservation() sets by default.
        entity.setRemindTime("[\"5\",\"15\"]");
        reservationService.save(entity);

        RequestContextHolder.resetRequestAttributes();
        meetingScheduledTask.scheduledMeetingMessage();

        assertEquals(1, messages("p" + tag, "您有会议需要参加"));
    }

    /**
     * 提醒提交计划（周、月）：已提交部门的填报人不再提醒，未提交部门的照常提醒
     */
    @Test
    void remindSubmitPlanSkipsWritersOfSubmittedDepartments() throws Exception {
        // A weekly and a monthly work item are filed for department d plus the tag. User a sits in
        // that department, and user b sits in e plus the tag, which has nothing filed.
        String tag = tag();
        postJson("/api/visit/OtMeetingImportantWork", "{\"workItem\":\"周" + tag + "\",\"workType\":\"departmentWork\",\"responsibleDepartment\":\"d" + tag + "\",\"splitFlag\":false}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/meeting/OtMeetingImportantWorkMonth", "{\"workItem\":\"月" + tag + "\",\"month\":\"" + System.currentTimeMillis() + "\",\"responsibleDepartment\":\"d" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        user(tag + "a", "d" + tag, true);
        user(tag + "b", "e" + tag, true);

        // These two GET calls are what send the weekly and monthly reminders, so the message
        // counts below are read only afterwards.
        getPath("/api/visit/OtMeetingImportantWork/statisticsNotSubmittedDepartment").andExpect(jsonPath("$.code").value(200));
        getPath("/api/meeting/OtMeetingImportantWorkMonth/statisticsNotSubmittedDepartmentMonth").andExpect(jsonPath("$.code").value(200));

        // Titles are matched with LIKE, so 计划（周） and 计划（月） count the weekly and monthly reminders
        // separately.
        assertEquals(0, messages("u" + tag + "a", "计划（周）"));
        assertEquals(1, messages("u" + tag + "b", "计划（周）"));
        assertEquals(0, messages("u" + tag + "a", "计划（月）"));
        assertEquals(1, messages("u" + tag + "b", "计划（月）"));
    }

    /**
     * 本周工作统计：暂停的事项计入暂停数
     */
    @Test
    void statisticsWorkProgressCountsDiscontinuedWork() throws Exception {
        String tag = tag();
        // User a exists before the first summary run, so the paused figure sent to a gives a
        // baseline.
        user(tag + "a", "d" + tag, true);
        getPath("/api/visit/OtMeetingImportantWork/statisticsWorkProgress").andExpect(jsonPath("$.code").value(200));
        int before = paused("u" + tag + "a");
        postJson("/api/visit/OtMeetingImportantWork", "{\"workItem\":\"暂停" + tag + "\",\"workType\":\"departmentWork\",\"responsibleDepartment\":\"d" + tag + "\",\"workState\":\"normal\",\"splitFlag\":false}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/visit/OtMeetingImportantWork/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"暂停" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // The update sets workState to discontinue, which should raise the paused figure by one.
        putJson("/api/visit/OtMeetingImportantWork/" + id, "{\"workItem\":\"暂停" + tag + "\",\"workType\":\"departmentWork\",\"workState\":\"discontinue\"}")
                .andExpect(jsonPath("$.code").value(200));
        // User b is created only after the change, so the second run's summary is the only one b
        // holds; paused() relies on that because selectOne fails when more than one row matches.
        user(tag + "b", "d" + tag, true);

        getPath("/api/visit/OtMeetingImportantWork/statisticsWorkProgress").andExpect(jsonPath("$.code").value(200));

        // Comparing against the baseline, for example 3 before and 4 after, keeps the check
        // independent of paused items that already exist.
        assertEquals(before + 1, paused("u" + tag + "b"));
    }

    /**
     * 会议直接写入：新建接口只建待审核的会议（审核通过另走审核），提醒次数也由接口置 0
     */
    private String regular(String tag, int endDays) {
        // The meeting starts two days back and ends endDays from now, so a negative endDays gives
        // a meeting that has already ended.
        OtMeetingRoomReservationEntity entity = reservation(tag, "regular", System.currentTimeMillis() - 2 * DAY, System.currentTimeMillis() + endDays * DAY);
        // The meeting repeats daily at an interval of 1 in a 23:58–23:59 window, and its remind
        // count starts at 2 so that a reset to 0 is visible.
        entity.setRepetitiveMode("D");
        entity.setRepetitiveInterval("1");
        entity.setRepetitiveStartTime(Time.valueOf("23:58:00"));
        entity.setRepetitiveEndTime(Time.valueOf("23:59:00"));
        entity.setCurrentRemindTimes(2);
        reservationService.save(entity);
        return entity.getId();
    }

    /**
     * 会前提醒只看当天结束的会议：离午夜不到一小时，40 分钟内结束的会议就到了明天，不跑
     */
    private static void endsToday() {
        assumeTrue(LocalTime.now().isBefore(LocalTime.of(23, 0)), "会议会在明天结束");
    }

    /**
     * Saves a 30-minute meeting in ORIGINARY_MEETING mode that starts startInMinutes from now,
     * with participant p plus the tag and the default 15-minute remind time.
     */
    private String meeting(String tag, int startInMinutes) {
        long start = System.currentTimeMillis() + startInMinutes * MINUTE;
        OtMeetingRoomReservationEntity entity = reservation(tag, MeetingConstants.ORIGINARY_MEETING, start, start + 30 * MINUTE);
        entity.setParticipantsUserIds("[\"p" + tag + "\"]");
        reservationService.save(entity);
        return entity.getId();
    }

    /**
     * Builds an unsaved reservation with id m plus the tag, room r plus the tag, the enabled mark
     * parsed from PASS_ENABLEDMARK, one 15-minute remind time, a remind count of 0 and no
     * participants; callers adjust fields and then save.
     */
    private OtMeetingRoomReservationEntity reservation(String tag, String mode, long start, long end) {
        OtMeetingRoomReservationEntity entity = new OtMeetingRoomReservationEntity();
        entity.setId("m" + tag);
        entity.setMeetingTitle("会议" + tag);
        entity.setMeetingMode(mode);
        entity.setEnabledMark(Integer.valueOf(MeetingConstants.PASS_ENABLEDMARK));
        entity.setStartTime(new Date(start));
        entity.setEndTime(new Date(end));
        entity.setRemindTime("[\"15\"]");
        entity.setCurrentRemindTimes(0);
        entity.setParticipantsUserIds("[]");
        entity.setMeetingRoomId("r" + tag);
        return entity;
    }

    /**
     * Creates a top-level group through the REST endpoint with its plan end planEndDays days from
     * now, then finds it by its tag-suffixed work item to return the generated id.
     */
    private String group(String tag, int planEndDays) throws Exception {
        postJson("/api/meeting/OtMeetingGroup", "{\"parentId\":\"-1\",\"workItem\":\"事项" + tag + "\",\"enabledMark\":\"normal\",\"planEndtime\":"
                + (System.currentTimeMillis() + planEndDays * DAY) + "}").andExpect(jsonPath("$.code").value(200));
        // getOne throws when more than one row matches, so the work item text must be unique.
        return groupService.getOne(new QueryWrapper<OtMeetingGroupEntity>().lambda().eq(OtMeetingGroupEntity::getWorkItem, "事项" + tag)).getId();
    }

    /**
     * 平台的用户、角色关系与统计部门没有本程序的新建接口，故直接写入
     */
    private void user(String tag, String organizeId, boolean writer) {
        // Id and account are both u plus the tag, and the user is saved as enabled and not deleted
        // in the given organization.
        UserEntity user = new UserEntity();
        user.setId("u" + tag);
        user.setAccount("u" + tag);
        user.setRealName("填报" + tag);
        user.setOrganizeId(organizeId);
        user.setEnabledMark(1);
        user.setDeleteMark(0);
        userService.save(user);
        // Writers also get a Role relation to WRITE_DEPARTMENT_ROLE_ID, whose relation id is r
        // plus the tag.
        if (writer) {
            UserRelationEntity relation = new UserRelationEntity();
            relation.setId("r" + tag);
            relation.setUserId(user.getId());
            relation.setObjectType("Role");
            relation.setObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID);
            userRelationService.save(relation);
        }
    }

    /**
     * Reads the single summary message for the user whose title contains 工作计划汇总 and pulls the
     * number out of 暂停N项; for example, 暂停3项 gives 3, and assertTrue fails the test when the body
     * has no such phrase.
     */
    private int paused(String toUserId) {
        Matcher matcher = Pattern.compile("暂停(\\d+)项").matcher(messageMapper.selectOne(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, toUserId).like(MessageEntity::getTitle, "工作计划汇总")).getBodyText());
        assertTrue(matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    /**
     * Counts the messages to the user whose title contains the given text as a LIKE match.
     */
    private long messages(String toUserId, String title) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, toUserId).like(MessageEntity::getTitle, title));
    }
}
