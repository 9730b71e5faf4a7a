/*
 * Query model for exporting paged group records: it takes its paging fields from Pagination, adds
 * filter fields, and Lombok @Data generates the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 
 * 集团定义-会议集团群录
 */
@Data
public class OtMeetingGroupRecordPaginationExportModel extends Pagination {
  private String selectKey;
  private String json;
  private String dataType;
  private String companyId;
  private String workId;
  private String reportType;
  private List<String> reportTime;
}
