package com.bravitra.sugarmummy.bean.user;

import com.bravitra.sugarmummy.model.PersonalData;
import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of relation/visitor/{id} for the own profile; same shape as PersonalData.
 */
public class UserDataBean extends BaseJson<PersonalData.Data> {
}
