/*
 * Holds list-query filters for department statistics (name, code and creation-time list) on top of
 * the inherited Pagination fields. Lombok @Data generates the accessors.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingStatisticsDepartmentPagination  extends Pagination{
    //机构名称
    private String  fullname;
    //机构编码
    private String  encode;
    //创建时间
    private List<String> creatortime;
    private String  menuId;
    /**
     * Stays 1 unless a caller or binder sets it, because the initializer runs at construction.
     */
    private Integer isAuth=1;
    private  String companyId;
}
