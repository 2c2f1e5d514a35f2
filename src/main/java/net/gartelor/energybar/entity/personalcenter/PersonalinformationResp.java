package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

/**
 * Reply to a profile update. Nothing of it is read, so it declares no fields.
 */
public class PersonalinformationResp implements Serializable {

}
