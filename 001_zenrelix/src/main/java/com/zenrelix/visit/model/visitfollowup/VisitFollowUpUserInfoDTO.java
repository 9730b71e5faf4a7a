package com.zenrelix.visit.model.visitfollowup;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拜访人员信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VisitFollowUpUserInfoDTO {

    /** 用户id */
    private String id;

    /** 用户姓名 */
    private String name;
}
