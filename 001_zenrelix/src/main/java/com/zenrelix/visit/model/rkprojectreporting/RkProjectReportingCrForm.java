package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import java.util.List;
import lombok.Data;

@Data
public class RkProjectReportingCrForm {

    private String primaryCode;

    private String primaryCodeName;

    private String enabledMark;

    private String address;

    private List<AfterSalesAttachmentModel> attachmentList;

    private String mainId;

    private String status;
}
