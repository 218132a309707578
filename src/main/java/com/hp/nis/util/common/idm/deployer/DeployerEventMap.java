/*
 * Defines the event category name and the long identifiers for deployer events as public
 * constants, with no state or behaviour of their own.
 */
package com.hp.nis.util.common.idm.deployer;

import java.io.Serializable;

/**
 * Event category and event identifiers used by the deployer.
 */
public class DeployerEventMap implements Serializable {

    /**
     * Category name for the event identifiers in this class.
     */
    public static final String CATEGORY                    = "Deployer";

    /**
     * From here to 0x4000, each identifier sets exactly one bit, and no two share a bit: 0x1, 0x2,
     * 0x4 and so on, doubling each time.
     */
    public static final long DEPLOY_CONFIG                 = 0x0000000000000001L;

    public static final long DEPLOYER_STATUS_UPDATE          = 0x0000000000000002L;
    public static final long DEPLOYER_GET_NEW_CONFIG         = 0x0000000000000004L;
    public static final long DEPLOYER_GET_NEW_DEVICECAPS     = 0x0000000000000008L;
    public static final long DEPLOYER_NEW_CONFIG_AVAILABLE   = 0x0000000000000010L;
    public static final long DEPLOYER_NEW_DEVICECAPS_AVAILABLE = 0x0000000000000020L;
    public static final long DEPLOYER_HALT_DEPLOY            = 0x0000000000000040L;
    public static final long DEPLOYER_REALM_COMMIT           = 0x0000000000000080L;
    public static final long DM_NEW_CONFIG_RESULT            = 0x0000000000000100L;
    public static final long IDM_MS_CONNECTED                = 0x0000000000000200L;
    public static final long DEPLOYER_AGENT_ALIVE_REQUEST    = 0x0000000000000400L;
    public static final long DEPLOYER_AGENT_ALIVE_RESPONSE   = 0x0000000000000800L;
    public static final long DEPLOYER_SHOW_DIALOG            = 0x0000000000001000L;
    public static final long DELETE_REALM                    = 0x0000000000002000L;
    public static final long DM_NEW_DEVICE_CAPS_RESULT       = 0x0000000000004000L;

     /**
      * These values are not single bits. 0x5000 is 0x4000 plus 0x1000, 0x6000 is 0x4000 plus
      * 0x2000, and 0x7000 holds all three, so a bitwise AND test for DM_NEW_DEVICE_CAPS_RESULT
      * also matches each of them.
      */
     public static final long GET_NEW_CONFIG = 0x0000000000005000L;
     public static final long REQUEST_DEPLOY = 0x0000000000006000L;
     public static final long REALM_LIST = 0x0000000000007000L;
     /**
      * A single bit above every other value here, skipping 0x8000 and 0x10000.
      */
     public static final long ADD_RADIUS_CLIENTS = 0x0000000000020000L;


}
