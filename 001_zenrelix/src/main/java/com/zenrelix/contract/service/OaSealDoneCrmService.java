/*
 * Takes a seal-done record CRM form and returns an ActionResult, with the same method name as the
 * file-record service.
 */
package com.zenrelix.contract.service;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSealDoneCrCrmForm;

public interface OaSealDoneCrmService {

    ActionResult businessRecordSonAddCrm(OaRecordSealDoneCrCrmForm form);

}
