package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.zenrelix.system.permission.model.organize.OrganizeModel;
import lombok.Data;

/**
 * 组织数量
 */
@Data
public class OtMeetingImportantWorkOrganizeNumber extends OrganizeModel {
    /**
     * 组织数量
     */
    private int number;
}
