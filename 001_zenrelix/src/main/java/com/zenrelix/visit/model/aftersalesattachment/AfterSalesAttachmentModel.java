package com.zenrelix.visit.model.aftersalesattachment;

import lombok.Data;

@Data
public class AfterSalesAttachmentModel {
}
