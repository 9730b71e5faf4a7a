/*
 * Registers four timed jobs through the JsbosTask annotation. Each job logs its name and then
 * delegates to one meeting service: resetting reminder counts for recurring meetings, sending
 * advance meeting reminders, updating plan work states, and reminding departments that have not
 * voted. The class holds no state beyond the injected services and its logger, so the effects of
 * each job live in those services.
 */
package com.zenrelix.meeting.utils;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.meeting.service.OtMeetingGroupService;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionService;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MeetingScheduledTask {
    Logger logger = LoggerFactory.getLogger(MeetingScheduledTask.class);

    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;
    @Autowired
    private OtMeetingGroupService otMeetingGroupService;
    @Autowired
    private OtMeetingGroupSuggestionService otMeetingGroupSuggestionService;

    //修改周期事项定时提醒状态
    @JsbosTask(fullName = "更新周期会议定时提醒次数",description = "更新周期会议定时提醒次数",cron = "0 0 0 ? * ?")
    public void scheduledupdateEnabledMark(){
        logger.info("更新周期会议定时提醒次数");
        otMeetingRoomReservationService.setRegularMeetingRemindTimes();
    }
    //定时提醒
    @JsbosTask(fullName = "会议提前提醒",description = "会议提前提醒",cron = "0 1-59 8-18 * * ?")
    public void scheduledMeetingMessage(){
        logger.info("会议提前提醒");
        otMeetingRoomReservationService.scheduledMeetingMessage();
    }
    //例会管理工作状态
    @JsbosTask(fullName = "例会管理定时更新工作状态",description = "例会管理定时更新工作状态",cron = "0 0 7 * * ?")
    public void scheduledUpdatePlanMark(){
        logger.info("例会管理定时更新工作状态");
        otMeetingGroupService.scheduledUpdatePlanMark();
    }
    //"0 0 9,11 * * ? *" 每天9，11点提醒
    @JsbosTask(fullName = "例会管理提醒未投票部门投票",description = "例会管理提醒未投票部门投票",cron = "0 0 9,11 * * ? *")
    public void scheduledRemindVote(){
        logger.info("例会管理提醒未投票部门投票");
        otMeetingGroupSuggestionService.scheduledRemindNoVoteDepartment();
    }
}
