/*
 * Defines the catalogue of message ids for a chat-and-commerce protocol and ties it to a protobuf
 * file descriptor. ClientMsgId turns names into integer wire numbers (getNumber) and wire numbers
 * back into names (forNumber); neither direction needs a descriptor. Its three descriptor methods
 * find each constant's entry by its stored index, through MsgDefine.getDescriptor. MsgDefine's
 * static block parses an embedded serialized descriptor, links it to three dependency descriptors
 * and stores the result through setDescriptor. The first call to any descriptor method therefore
 * initializes MsgDefine, and that parse has to succeed before any descriptor lookup works.
 */
package app.proto;

/**
 * Holder for the ClientMsgId enum and for the single file descriptor shared by everything declared
 * here. The descriptor is built once, by the static block at the bottom, when the JVM first
 * initializes this class.
 */
public final class MsgDefine {
    /**
     * Each constant carries two independent ints: a position in the descriptor's value list and a
     * wire number. Numbers are not contiguous and do not follow the positions, so never derive one
     * from the other. The enum has no fallback constant for unknown numbers, so forNumber returns
     * null for them. ClientMsgId is a nested class with its own initialization, so number lookups
     * work without MsgDefine having been initialized.
     */
    public enum ClientMsgId
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * First argument is the index that getValueDescriptor uses, second is the wire number that
         * getNumber returns and forNumber matches. From here through index 196 the number is
         * always 1000 plus the index; for example, index 15 gives 1015.
         */
        C2S_MSG_HEART(0, 1000),
        C2S_MSG_LOGIN(1, 1001),
        S2C_MSG_LOGIN_REP(2, 1002),
        /**
         * This entry and the next have no _REP partner, so a name's partner can't be found by
         * simply adding one to its number without checking the name.
         */
        S2C_MSG_USER_INFO(3, 1003),
        S2C_MSG_ADD_FRIEND_NTY(4, 1004),
        C2S_MSG_ADD_FRIEND(5, 1005),
        S2C_MSG_ADD_FRIEND_REP(6, 1006),
        C2S_MSG_HANDLE_FRIEND_APPLY(7, 1007),
        S2C_MSG_HANDLE_FRIEND_APPLY_REP(8, 1008),
        C2S_MSG_FRIEND_APPLY_LIST(9, 1009),
        S2C_MSG_FRIEND_APPLY_LIST_REP(10, 1010),
        C2S_MSG_FRIEND_LIST(11, 1011),
        S2C_MSG_FRIEND_LIST_REP(12, 1012),
        C2S_MSG_GET_USER_INFO(13, 1013),
        S2C_MSG_GET_USER_INFO_REP(14, 1014),
        C2S_MSG_SEND_PRIVATE_MSG(15, 1015),
        S2C_MSG_SEND_PRIVATE_MSG_REP(16, 1016),
        C2S_MSG_GET_MSG_LIST(17, 1017),
        S2C_MSG_GET_MSG_LIST_REP(18, 1018),
        C2S_MSG_CONFIRM_READ_MSG(19, 1019),
        S2C_MSG_CONFIRM_READ_MSG_REP(20, 1020),
        C2S_MSG_CREATE_GROUP_CHAT(21, 1021),
        S2C_MSG_CREATE_GROUP_CHAT_REP(22, 1022),
        C2S_MSG_ADD_GROUP_MEMBER(23, 1023),
        S2C_MSG_ADD_GROUP_MEMBER_REP(24, 1024),
        C2S_MSG_DEL_GROUP_MEMBER(25, 1025),
        S2C_MSG_DEL_GROUP_MEMBER_REP(26, 1026),
        C2S_MSG_DISMISS_GROUP(27, 1027),
        S2C_MSG_DISMISS_GROUP_REP(28, 1028),
        C2S_MSG_SEND_GROUP_MSG(29, 1029),
        S2C_MSG_SEND_GROUP_MSG_REP(30, 1030),
        C2S_MSG_GET_GROUP_INFO(31, 1031),
        S2C_MSG_GET_GROUP_INFO_REP(32, 1032),
        C2S_MSG_CONFIRM_GROUP_INFO(33, 1033),
        S2C_MSG_CONFIRM_GROUP_INFO_REP(34, 1034),
        C2S_MSG_GET_REDBAG_INFO(35, 1035),
        S2C_MSG_GET_REDBAG_INFO_REP(36, 1036),
        C2S_MSG_MODIFY_GROUPNAME(37, 1037),
        S2C_MSG_MODIFY_GROUPNAME_REP(38, 1038),
        C2S_MSG_MODIFY_GROUPNOTIFY(39, 1039),
        S2C_MSG_MODIFY_GROUPNOTIFY_REP(40, 1040),
        C2S_MSG_SET_GROUPADMIN(41, 1041),
        S2C_MSG_SET_GROUPADMIN_REP(42, 1042),
        C2S_MSG_SET_GROUPINFO_LIMITS(43, 1043),
        S2C_MSG_SET_GROUPINFO_LIMITS_REP(44, 1044),
        C2S_MSG_SET_GROUPADD_LIMITS(45, 1045),
        S2C_MSG_SET_GROUPADD_LIMITS_REP(46, 1046),
        C2S_MSG_DEL_GROUPADMIN(47, 1047),
        S2C_MSG_DEL_GROUPADMIN_REP(48, 1048),
        C2S_MSG_SET_GROUPLOOK_LIMITS(49, 1049),
        S2C_MSG_SET_GROUPLOOK_LIMITS_REP(50, 1050),
        C2S_MSG_SET_GROUPHOST(51, 1051),
        S2C_MSG_SET_GROUPHOST_REP(52, 1052),
        C2S_MSG_GET_REDBAG(53, 1053),
        S2C_MSG_GET_REDBAG_REP(54, 1054),
        C2S_MSG_INPUT_SYNC(55, 1055),
        S2C_MSG_INPUT_SYNC_REP(56, 1056),
        C2S_MSG_GET_ONLINE_STATE(57, 1057),
        S2C_MSG_GET_ONLINE_STATE_REP(58, 1058),
        C2S_MSG_GET_GROUP_ONLINE(59, 1059),
        S2C_MSG_GET_GROUP_ONLINE_REP(60, 1060),
        C2S_MSG_SET_MUTE_NOTIFICATIONS(61, 1061),
        S2C_MSG_SET_MUTE_NOTIFICATIONS_REP(62, 1062),
        C2S_MSG_SET_CHAT_ON_TOP(63, 1063),
        S2C_MSG_SET_CHAT_ON_TOP_REP(64, 1064),
        C2S_MSG_GET_MUTE_NOTIFY_LIST(65, 1065),
        S2C_MSG_GET_MUTE_NOTIFY_LIST_REP(66, 1066),
        C2S_MSG_GET_CHAT_ON_TOP_LIST(67, 1067),
        S2C_MSG_GET_CHAT_ON_TOP_LIST_REP(68, 1068),
        C2S_MSG_DEL_CHAT_MSG(69, 1069),
        S2C_MSG_DEL_CHAT_MSG_REP(70, 1070),
        C2S_MSG_CONFIRM_DEL_MSG(71, 1071),
        S2C_MSG_CONFIRM_DEL_MSG_REP(72, 1072),
        C2S_MSG_GET_OFFLINE_DATA(73, 1073),
        C2S_MSG_GET_OFFLINE_DATA_REP(74, 1074),
        C2S_MSG_DELETE_FRIEND(75, 1075),
        S2C_MSG_DELETE_FRIEND_REP(76, 1076),
        C2S_MSG_SET_ALIAS(77, 1077),
        S2C_MSG_SET_ALIAS_REP(78, 1078),
        C2S_MSG_GET_ALIAS_LIST(79, 1079),
        S2C_MSG_GET_ALIAS_LIST_REP(80, 1080),
        C2S_MSG_SET_SIGN(81, 1081),
        S2C_MSG_SET_SIGN_REP(82, 1082),
        C2S_MSG_SET_REGION(83, 1083),
        S2C_MSG_SET_REGION_REP(84, 1084),
        C2S_MSG_SET_HEADURL(85, 1085),
        S2C_MSG_SET_HEADURL_REP(86, 1086),
        C2S_MSG_SET_NAME(87, 1087),
        S2C_MSG_SET_NAME_REP(88, 1088),
        C2S_MSG_TOTAL_REDBAG_RECORD(89, 1089),
        S2C_MSG_TOTAL_REDBAG_RECORD_RESP(90, 1090),
        C2S_MSG_UPLOAD_ADDRESSBOOK(91, 1091),
        S2C_MSG_UPLOAD_ADDRESSBOOK_REP(92, 1092),
        C2S_MSG_GET_ADDRESSBOOK(93, 1093),
        S2C_MSG_GET_ADDRESSBOOK_REP(94, 1094),
        C2S_MSG_UPLOAD_PUSHID(95, 1095),
        S2C_MSG_UPLOAD_PUSHID_REP(96, 1096),
        C2S_MSG_SET_BACKGROUND(97, 1097),
        S2C_MSG_SET_BACKGROUND_REP(98, 1098),
        C2S_MSG_CONFIRM_HASREAD_MSG(99, 1099),
        S2C_MSG_CONFIRM_HASREAD_MSG_REP(100, 1100),
        C2S_MSG_GET_HASREAD_LIST(101, 1101),
        S2C_MSG_GET_HASREAD_LIST_REP(102, 1102),
        C2S_MSG_TRANSFER_ACCOUNT(103, 1103),
        S2C_MSG_TRANSFER_ACCOUNT_REP(104, 1104),
        C2S_MSG_GET_ONLINE_LIST(105, 1105),
        S2C_MSG_GET_ONLINE_LIST_REP(106, 1106),
        C2S_MSG_GET_MONEY_CHANGE_LIST(107, 1107),
        S2C_MSG_GET_MONEY_CHANGE_LIST_REP(108, 1108),
        C2S_MSG_GET_PAY_AUTH_CODE(109, 1109),
        S2C_MSG_GET_PAY_AUTH_CODE_REP(110, 1110),
        C2S_MSG_JOINGROUP_BYQRCODE(111, 1111),
        S2C_MSG_JOINGROUP_BYQRCODE_REP(112, 1112),
        C2S_MSG_CREATE_GOODS(113, 1113),
        S2C_MSG_CREATE_GOODS_REP(114, 1114),
        C2S_MSG_GET_MY_GOODS(115, 1115),
        S2C_MSG_GET_MY_GOODS_REP(116, 1116),
        C2S_MSG_GET_GOODS(117, 1117),
        S2C_MSG_GET_GOODS_REP(118, 1118),
        C2S_MSG_CREATE_ORDER(119, 1119),
        S2C_MSG_CREATE_ORDER_REP(120, 1120),
        C2S_MSG_CONFIRM_ORDER(121, 1121),
        S2C_MSG_CONFIRM_ORDER_REP(122, 1122),
        C2S_MSG_GET_MY_ORDERS(123, 1123),
        S2C_MSG_GET_MY_ORDERS_REP(124, 1124),
        C2S_MSG_GET_ORDER_INFO(125, 1125),
        S2C_MSG_GET_ORDER_INFO_REP(126, 1126),
        C2S_MSG_GET_GOODS_BYID(127, 1127),
        S2C_MSG_GET_GOODS_BYID_REP(128, 1128),
        C2S_MSG_WITHDRAW_CHATMSG(129, 1129),
        S2C_MSG_WITHDRAW_CHATMSG_REP(130, 1130),
        C2S_MSG_CANCEL_ORDER(131, 1131),
        S2C_MSG_CANCEL_ORDER_REP(132, 1132),
        C2S_MSG_GET_GROUP_NICKNAME_LIST(133, 1133),
        S2C_MSG_GET_GROUP_NICKNAME_LIST_REP(134, 1134),
        C2S_MSG_SET_GROUP_NICKNAME(135, 1135),
        S2C_MSG_SET_GROUP_NICKNAME_REP(136, 1136),
        C2S_MSG_SET_ORDER_PAYTYPEID(137, 1137),
        S2C_MSG_SET_ORDER_PAYTYPEID_REP(138, 1138),
        C2S_MSG_GET_GOODS_DATA(139, 1139),
        S2C_MSG_GET_GOODS_DATA_REP(140, 1140),
        C2S_MSG_GET_GOODS_DETAIL_DATA(141, 1141),
        S2C_MSG_GET_GOODS_DETAIL_DATA_REP(142, 1142),
        C2S_MSG_OPER_SHOPCOIN(143, 1143),
        S2C_MSG_OPER_SHOPCOIN_REP(144, 1144),
        C2S_MSG_SET_SNAPCHAT(145, 1145),
        S2C_MSG_SET_SNAPCHAT_REP(146, 1146),
        C2S_MSG_GET_SNAPCHAT_LIST(147, 1147),
        S2C_MSG_GET_SNAPCHAT_LIST_REP(148, 1148),
        C2S_MSG_GET_SCREENSHOT(149, 1149),
        S2C_MSG_GET_SCREENSHOT_REP(150, 1150),
        C2S_MSG_SET_SCREENSHOT(151, 1151),
        S2C_MSG_SET_SCREENSHOT_REP(152, 1152),
        C2S_MSG_SET_GROUPSENDMSG_LIMIT(153, 1153),
        S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP(154, 1154),
        C2S_MSG_GET_ORDER_INFO_BYID(155, 1155),
        S2C_MSG_GET_ORDER_INFO_BYID_REP(156, 1156),
        C2S_MSG_GET_BLACK_LIST(157, 1157),
        SC2_MSG_GET_BLACK_LIST_REP(158, 1158),
        C2S_MSG_SET_BLACK_LIST(159, 1159),
        SC2_MSG_SET_BLACK_LIST_REP(160, 1160),
        C2S_MSG_THIRD_PAY(161, 1161),
        S2C_MSG_THIRD_PAY_REP(162, 1162),
        C2S_MSG_PCAUTH(163, 1163),
        S2C_MSG_PCAUTH_REP(164, 1164),
        C2S_MSG_PCLOGIN(165, 1165),
        S2C_MSG_PCLOGIN_REP(166, 1166),
        C2S_MSG_VOICE_CALL(167, 1167),
        S2C_MSG_VOICE_CALL_REP(168, 1168),
        C2S_MSG_OPER_VOICE_CALL(169, 1169),
        S2C_MSG_OPER_VOICE_CALL_REP(170, 1170),
        C2S_MSG_VOICE_DATA(171, 1171),
        S2C_MSG_VOICE_DATA_REP(172, 1172),
        C2S_MSG_NEED_READ_GROUP_NOTIFY(173, 1173),
        S2C_MSG_NEED_READ_GROUP_NOTIFY_REP(174, 1174),
        C2S_MSG_READ_GROUP_NOTIFY(175, 1175),
        S2C_MSG_READ_GROUP_NOTIFY_REP(176, 1176),
        C2S_MSG_SET_FORBID_TM(177, 1177),
        S2C_MSG_SET_FORBID_TM_REP(178, 1178),
        C2S_MSG_GET_GROUP_MEMBER_LIST(179, 1179),
        S2C_MSG_GET_GROUP_MEMBER_LIST_REP(180, 1180),
        C2S_MSG_GET_FRIEND_INCR_LIST(181, 1181),
        S2C_MSG_GET_FRIEND_INCR_LIST_REP(182, 1182),
        C2S_MSG_BIND_OPENID(183, 1183),
        S2C_MSG_BING_OPENID_REP(184, 1184),
        C2S_MSG_H5LOGIN(185, 1185),
        S2C_MSG_H5LOGIN_REP(186, 1186),
        C2S_MSG_ADD_FRIEND_BYFID(187, 1187),
        S2C_MSG_ADD_FRIEND_BYFID_REP(188, 1188),
        C2S_MSG_SET_GROUP_HEADURL(189, 1189),
        S2C_MSG_SET_GROUP_HEADURL_REP(190, 1190),
        C2S_MSG_SET_COMPLETE_NAME(191, 1191),
        S2C_MSG_SET_COMPLETE_NAME_REP(192, 1192),
        C2S_MSG_SET_PHONENUM(193, 1193),
        S2C_MSG_SET_PHONENUM_REP(194, 1194),
        C2S_MSG_SET_PRIVACY(195, 1195),
        /**
         * Last entry of the run where the number equals 1000 plus the index: index 196, number
         * 1196. The numbers 1197 to 1199 have no constant, so forNumber returns null for them.
         */
        S2C_MSG_SET_PRIVACY_REP(196, 1196),
        /**
         * The index keeps counting from 197, but the numbers drop to 901–908. This constant's
         * descriptor is entry 197, while getNumber gives 901, so index and number are unrelated
         * from here on.
         */
        C2S_MSG_GROUP_VOICE_CALL(197, 901),
        S2C_MSG_GROUP_VOICE_CALL_REP(198, 902),
        C2S_MSG_JOIN_GROUP_VOICE_CALL(199, 903),
        S2C_MSG_JOIN_GROUP_VOICE_CALL_REP(200, 904),
        C2S_MSG_OPER_GROUP_VOICE_CALL(201, 905),
        S2C_MSG_OPER_GROUP_VOICE_CALL_REP(202, 906),
        C2S_MSG_SET_GROUPADMIN_NEW(203, 907),
        S2C_MSG_SET_GROUPADMIN_NEW_REP(204, 908),
        /**
         * The numbers jump to 1301 for indexes 205–224 and then rise in step with the index,
         * reaching 1320.
         */
        C2S_MSG_GET_CHATROOM_LIST(205, 1301),
        S2C_MSG_GET_CHATROOM_LIST_REP(206, 1302),
        C2S_MSG_GET_CHATROOM_MEMBERS(207, 1303),
        S2C_MSG_GET_CHATROOM_MEMBERS_REP(208, 1304),
        C2S_MSG_JOIN_CHATROOM(209, 1305),
        S2C_MSG_JOIN_CHATROOM_REP(210, 1306),
        C2S_MSG_QUIT_CHATROOM(211, 1307),
        S2C_MSG_QUIT_CHATROOM_REP(212, 1308),
        C2S_MSG_SEND_CHATROOM_MSG(213, 1309),
        S2C_MSG_SEND_CHATROOM_MSG_REP(214, 1310),
        C2S_MSG_CHATROOM_KICKOUT(215, 1311),
        S2C_MSG_CHATROOM_KICKOUT_REP(216, 1312),
        C2S_MSG_CHATROOM_FORBID(217, 1313),
        S2C_MSG_CHATROOM_FORBID_REP(218, 1314),
        C2S_MSG_DEL_CHATROOM_MSG(219, 1315),
        S2C_MSG_DEL_CHATROOM_MSG_REP(220, 1316),
        C2S_MSG_CHATROOM_SET_ADMIN(221, 1317),
        S2C_MSG_CHATROOM_SET_ADMIN_REP(222, 1318),
        C2S_MSG_GET_CHATROOM_HISTORY_MSG(223, 1319),
        S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP(224, 1320),
        /**
         * Index 225 takes 1321 and ends the step-by-step run.
         */
        S2C_MSG_JOIN_CHATROOM_NTY(225, 1321),
        /**
         * Index 226 takes 1323. No constant uses 1322, so forNumber(1322) returns null, while the
         * indexes stay contiguous because they follow list position, not number.
         */
        C2S_MSG_CHATROOM_NTY_MSG_TOALL(226, 1323),
        S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP(227, 1324),
        C2S_MSG_SEND_CHATROOM_AD(228, 1325),
        /**
         * Ends the chatroom block at index 229, number 1326. The next index, 230, goes back down
         * to 1200.
         */
        S2C_MSG_SEND_CHATROOM_AD_REP(229, 1326),
        /**
         * Indexes 230–245 take 1200–1215. These numbers lie between the 1196 and 1301 blocks, yet
         * the constants are declared last, because the index follows declaration order and not
         * numeric order.
         */
        S2C_MSG_RED_NTY(230, 1200),
        S2C_MSG_LOGIN_OTHER_NTY(231, 1201),
        S2C_MSG_GROUP_BASE_NTY(232, 1202),
        S2C_MSG_GROUP_OPER_NTY(233, 1203),
        S2C_MSG_HANDLE_FRIEND_NTY(234, 1204),
        S2C_MSG_NEW_ORDER_NTY(235, 1205),
        S2C_MSG_GROUP_MEMBER_LIST_NTY(236, 1206),
        S2C_MSG_RATE_NTY(237, 1207),
        S2C_MSG_PC_FLOW_NTY(238, 1208),
        S2C_MSG_PC_DATA_NTY(239, 1209),
        S2C_MSG_VOICE_CALL_NTY(240, 1210),
        S2C_MSG_VOICE_DATA_NTY(241, 1211),
        S2C_MSG_FRIEND_STATE_NTY(242, 1212),
        S2C_MSG_GROUP_VOICE_CALL_NTY(243, 1213),
        S2C_MSG_GROUP_VOICE_CALL_STATE_NTY(244, 1214),
        /**
         * Last constant: index 245, which makes 246 constants in all. A constant added at the end
         * needs index 246, and the descriptor needs a matching value at that same position.
         */
        S2C_MSG_PHP_MSGBOX_NTY(245, 1215),
        ;
        
        /**
         * Returns the wire number, never the index or ordinal. For example,
         * C2S_MSG_GROUP_VOICE_CALL gives 901 although its index is 197. It reads no descriptor, so
         * calling it does not initialize MsgDefine.
         */
        @Override
        public final int getNumber() { return value; }
        
        /**
         * Maps a wire number back to its constant through a switch with one case per constant. Any
         * number without a constant, such as 0, 999, 1197 or 1322, falls to the default and yields
         * null, so callers must check for null. Java rejects duplicate case labels, so each number
         * can appear here only once.
         */
        public static ClientMsgId forNumber(int value) {
            // The cases follow declaration order rather than numeric order. Java matches a switch
            // by value regardless of case order, so 901 matches even though its case comes after
            // 1196.
            switch (value) {
                case 1000 : return C2S_MSG_HEART;
                case 1001 : return C2S_MSG_LOGIN;
                case 1002 : return S2C_MSG_LOGIN_REP;
                case 1003 : return S2C_MSG_USER_INFO;
                case 1004 : return S2C_MSG_ADD_FRIEND_NTY;
                case 1005 : return C2S_MSG_ADD_FRIEND;
                case 1006 : return S2C_MSG_ADD_FRIEND_REP;
                case 1007 : return C2S_MSG_HANDLE_FRIEND_APPLY;
                case 1008 : return S2C_MSG_HANDLE_FRIEND_APPLY_REP;
                case 1009 : return C2S_MSG_FRIEND_APPLY_LIST;
                case 1010 : return S2C_MSG_FRIEND_APPLY_LIST_REP;
                case 1011 : return C2S_MSG_FRIEND_LIST;
                case 1012 : return S2C_MSG_FRIEND_LIST_REP;
                case 1013 : return C2S_MSG_GET_USER_INFO;
                case 1014 : return S2C_MSG_GET_USER_INFO_REP;
                case 1015 : return C2S_MSG_SEND_PRIVATE_MSG;
                case 1016 : return S2C_MSG_SEND_PRIVATE_MSG_REP;
                case 1017 : return C2S_MSG_GET_MSG_LIST;
                case 1018 : return S2C_MSG_GET_MSG_LIST_REP;
                case 1019 : return C2S_MSG_CONFIRM_READ_MSG;
                case 1020 : return S2C_MSG_CONFIRM_READ_MSG_REP;
                case 1021 : return C2S_MSG_CREATE_GROUP_CHAT;
                case 1022 : return S2C_MSG_CREATE_GROUP_CHAT_REP;
                case 1023 : return C2S_MSG_ADD_GROUP_MEMBER;
                case 1024 : return S2C_MSG_ADD_GROUP_MEMBER_REP;
                case 1025 : return C2S_MSG_DEL_GROUP_MEMBER;
                case 1026 : return S2C_MSG_DEL_GROUP_MEMBER_REP;
                case 1027 : return C2S_MSG_DISMISS_GROUP;
                case 1028 : return S2C_MSG_DISMISS_GROUP_REP;
                case 1029 : return C2S_MSG_SEND_GROUP_MSG;
                case 1030 : return S2C_MSG_SEND_GROUP_MSG_REP;
                case 1031 : return C2S_MSG_GET_GROUP_INFO;
                case 1032 : return S2C_MSG_GET_GROUP_INFO_REP;
                case 1033 : return C2S_MSG_CONFIRM_GROUP_INFO;
                case 1034 : return S2C_MSG_CONFIRM_GROUP_INFO_REP;
                case 1035 : return C2S_MSG_GET_REDBAG_INFO;
                case 1036 : return S2C_MSG_GET_REDBAG_INFO_REP;
                case 1037 : return C2S_MSG_MODIFY_GROUPNAME;
                case 1038 : return S2C_MSG_MODIFY_GROUPNAME_REP;
                case 1039 : return C2S_MSG_MODIFY_GROUPNOTIFY;
                case 1040 : return S2C_MSG_MODIFY_GROUPNOTIFY_REP;
                case 1041 : return C2S_MSG_SET_GROUPADMIN;
                case 1042 : return S2C_MSG_SET_GROUPADMIN_REP;
                case 1043 : return C2S_MSG_SET_GROUPINFO_LIMITS;
                case 1044 : return S2C_MSG_SET_GROUPINFO_LIMITS_REP;
                case 1045 : return C2S_MSG_SET_GROUPADD_LIMITS;
                case 1046 : return S2C_MSG_SET_GROUPADD_LIMITS_REP;
                case 1047 : return C2S_MSG_DEL_GROUPADMIN;
                case 1048 : return S2C_MSG_DEL_GROUPADMIN_REP;
                case 1049 : return C2S_MSG_SET_GROUPLOOK_LIMITS;
                case 1050 : return S2C_MSG_SET_GROUPLOOK_LIMITS_REP;
                case 1051 : return C2S_MSG_SET_GROUPHOST;
                case 1052 : return S2C_MSG_SET_GROUPHOST_REP;
                case 1053 : return C2S_MSG_GET_REDBAG;
                case 1054 : return S2C_MSG_GET_REDBAG_REP;
                case 1055 : return C2S_MSG_INPUT_SYNC;
                case 1056 : return S2C_MSG_INPUT_SYNC_REP;
                case 1057 : return C2S_MSG_GET_ONLINE_STATE;
                case 1058 : return S2C_MSG_GET_ONLINE_STATE_REP;
                case 1059 : return C2S_MSG_GET_GROUP_ONLINE;
                case 1060 : return S2C_MSG_GET_GROUP_ONLINE_REP;
                case 1061 : return C2S_MSG_SET_MUTE_NOTIFICATIONS;
                case 1062 : return S2C_MSG_SET_MUTE_NOTIFICATIONS_REP;
                case 1063 : return C2S_MSG_SET_CHAT_ON_TOP;
                case 1064 : return S2C_MSG_SET_CHAT_ON_TOP_REP;
                case 1065 : return C2S_MSG_GET_MUTE_NOTIFY_LIST;
                case 1066 : return S2C_MSG_GET_MUTE_NOTIFY_LIST_REP;
                case 1067 : return C2S_MSG_GET_CHAT_ON_TOP_LIST;
                case 1068 : return S2C_MSG_GET_CHAT_ON_TOP_LIST_REP;
                case 1069 : return C2S_MSG_DEL_CHAT_MSG;
                case 1070 : return S2C_MSG_DEL_CHAT_MSG_REP;
                case 1071 : return C2S_MSG_CONFIRM_DEL_MSG;
                case 1072 : return S2C_MSG_CONFIRM_DEL_MSG_REP;
                case 1073 : return C2S_MSG_GET_OFFLINE_DATA;
                case 1074 : return C2S_MSG_GET_OFFLINE_DATA_REP;
                case 1075 : return C2S_MSG_DELETE_FRIEND;
                case 1076 : return S2C_MSG_DELETE_FRIEND_REP;
                case 1077 : return C2S_MSG_SET_ALIAS;
                case 1078 : return S2C_MSG_SET_ALIAS_REP;
                case 1079 : return C2S_MSG_GET_ALIAS_LIST;
                case 1080 : return S2C_MSG_GET_ALIAS_LIST_REP;
                case 1081 : return C2S_MSG_SET_SIGN;
                case 1082 : return S2C_MSG_SET_SIGN_REP;
                case 1083 : return C2S_MSG_SET_REGION;
                case 1084 : return S2C_MSG_SET_REGION_REP;
                case 1085 : return C2S_MSG_SET_HEADURL;
                case 1086 : return S2C_MSG_SET_HEADURL_REP;
                case 1087 : return C2S_MSG_SET_NAME;
                case 1088 : return S2C_MSG_SET_NAME_REP;
                case 1089 : return C2S_MSG_TOTAL_REDBAG_RECORD;
                case 1090 : return S2C_MSG_TOTAL_REDBAG_RECORD_RESP;
                case 1091 : return C2S_MSG_UPLOAD_ADDRESSBOOK;
                case 1092 : return S2C_MSG_UPLOAD_ADDRESSBOOK_REP;
                case 1093 : return C2S_MSG_GET_ADDRESSBOOK;
                case 1094 : return S2C_MSG_GET_ADDRESSBOOK_REP;
                case 1095 : return C2S_MSG_UPLOAD_PUSHID;
                case 1096 : return S2C_MSG_UPLOAD_PUSHID_REP;
                case 1097 : return C2S_MSG_SET_BACKGROUND;
                case 1098 : return S2C_MSG_SET_BACKGROUND_REP;
                case 1099 : return C2S_MSG_CONFIRM_HASREAD_MSG;
                case 1100 : return S2C_MSG_CONFIRM_HASREAD_MSG_REP;
                case 1101 : return C2S_MSG_GET_HASREAD_LIST;
                case 1102 : return S2C_MSG_GET_HASREAD_LIST_REP;
                case 1103 : return C2S_MSG_TRANSFER_ACCOUNT;
                case 1104 : return S2C_MSG_TRANSFER_ACCOUNT_REP;
                case 1105 : return C2S_MSG_GET_ONLINE_LIST;
                case 1106 : return S2C_MSG_GET_ONLINE_LIST_REP;
                case 1107 : return C2S_MSG_GET_MONEY_CHANGE_LIST;
                case 1108 : return S2C_MSG_GET_MONEY_CHANGE_LIST_REP;
                case 1109 : return C2S_MSG_GET_PAY_AUTH_CODE;
                case 1110 : return S2C_MSG_GET_PAY_AUTH_CODE_REP;
                case 1111 : return C2S_MSG_JOINGROUP_BYQRCODE;
                case 1112 : return S2C_MSG_JOINGROUP_BYQRCODE_REP;
                case 1113 : return C2S_MSG_CREATE_GOODS;
                case 1114 : return S2C_MSG_CREATE_GOODS_REP;
                case 1115 : return C2S_MSG_GET_MY_GOODS;
                case 1116 : return S2C_MSG_GET_MY_GOODS_REP;
                case 1117 : return C2S_MSG_GET_GOODS;
                case 1118 : return S2C_MSG_GET_GOODS_REP;
                case 1119 : return C2S_MSG_CREATE_ORDER;
                case 1120 : return S2C_MSG_CREATE_ORDER_REP;
                case 1121 : return C2S_MSG_CONFIRM_ORDER;
                case 1122 : return S2C_MSG_CONFIRM_ORDER_REP;
                case 1123 : return C2S_MSG_GET_MY_ORDERS;
                case 1124 : return S2C_MSG_GET_MY_ORDERS_REP;
                case 1125 : return C2S_MSG_GET_ORDER_INFO;
                case 1126 : return S2C_MSG_GET_ORDER_INFO_REP;
                case 1127 : return C2S_MSG_GET_GOODS_BYID;
                case 1128 : return S2C_MSG_GET_GOODS_BYID_REP;
                case 1129 : return C2S_MSG_WITHDRAW_CHATMSG;
                case 1130 : return S2C_MSG_WITHDRAW_CHATMSG_REP;
                case 1131 : return C2S_MSG_CANCEL_ORDER;
                case 1132 : return S2C_MSG_CANCEL_ORDER_REP;
                case 1133 : return C2S_MSG_GET_GROUP_NICKNAME_LIST;
                case 1134 : return S2C_MSG_GET_GROUP_NICKNAME_LIST_REP;
                case 1135 : return C2S_MSG_SET_GROUP_NICKNAME;
                case 1136 : return S2C_MSG_SET_GROUP_NICKNAME_REP;
                case 1137 : return C2S_MSG_SET_ORDER_PAYTYPEID;
                case 1138 : return S2C_MSG_SET_ORDER_PAYTYPEID_REP;
                case 1139 : return C2S_MSG_GET_GOODS_DATA;
                case 1140 : return S2C_MSG_GET_GOODS_DATA_REP;
                case 1141 : return C2S_MSG_GET_GOODS_DETAIL_DATA;
                case 1142 : return S2C_MSG_GET_GOODS_DETAIL_DATA_REP;
                case 1143 : return C2S_MSG_OPER_SHOPCOIN;
                case 1144 : return S2C_MSG_OPER_SHOPCOIN_REP;
                case 1145 : return C2S_MSG_SET_SNAPCHAT;
                case 1146 : return S2C_MSG_SET_SNAPCHAT_REP;
                case 1147 : return C2S_MSG_GET_SNAPCHAT_LIST;
                case 1148 : return S2C_MSG_GET_SNAPCHAT_LIST_REP;
                case 1149 : return C2S_MSG_GET_SCREENSHOT;
                case 1150 : return S2C_MSG_GET_SCREENSHOT_REP;
                case 1151 : return C2S_MSG_SET_SCREENSHOT;
                case 1152 : return S2C_MSG_SET_SCREENSHOT_REP;
                case 1153 : return C2S_MSG_SET_GROUPSENDMSG_LIMIT;
                case 1154 : return S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP;
                case 1155 : return C2S_MSG_GET_ORDER_INFO_BYID;
                case 1156 : return S2C_MSG_GET_ORDER_INFO_BYID_REP;
                case 1157 : return C2S_MSG_GET_BLACK_LIST;
                case 1158 : return SC2_MSG_GET_BLACK_LIST_REP;
                case 1159 : return C2S_MSG_SET_BLACK_LIST;
                case 1160 : return SC2_MSG_SET_BLACK_LIST_REP;
                case 1161 : return C2S_MSG_THIRD_PAY;
                case 1162 : return S2C_MSG_THIRD_PAY_REP;
                case 1163 : return C2S_MSG_PCAUTH;
                case 1164 : return S2C_MSG_PCAUTH_REP;
                case 1165 : return C2S_MSG_PCLOGIN;
                case 1166 : return S2C_MSG_PCLOGIN_REP;
                case 1167 : return C2S_MSG_VOICE_CALL;
                case 1168 : return S2C_MSG_VOICE_CALL_REP;
                case 1169 : return C2S_MSG_OPER_VOICE_CALL;
                case 1170 : return S2C_MSG_OPER_VOICE_CALL_REP;
                case 1171 : return C2S_MSG_VOICE_DATA;
                case 1172 : return S2C_MSG_VOICE_DATA_REP;
                case 1173 : return C2S_MSG_NEED_READ_GROUP_NOTIFY;
                case 1174 : return S2C_MSG_NEED_READ_GROUP_NOTIFY_REP;
                case 1175 : return C2S_MSG_READ_GROUP_NOTIFY;
                case 1176 : return S2C_MSG_READ_GROUP_NOTIFY_REP;
                case 1177 : return C2S_MSG_SET_FORBID_TM;
                case 1178 : return S2C_MSG_SET_FORBID_TM_REP;
                case 1179 : return C2S_MSG_GET_GROUP_MEMBER_LIST;
                case 1180 : return S2C_MSG_GET_GROUP_MEMBER_LIST_REP;
                case 1181 : return C2S_MSG_GET_FRIEND_INCR_LIST;
                case 1182 : return S2C_MSG_GET_FRIEND_INCR_LIST_REP;
                case 1183 : return C2S_MSG_BIND_OPENID;
                case 1184 : return S2C_MSG_BING_OPENID_REP;
                case 1185 : return C2S_MSG_H5LOGIN;
                case 1186 : return S2C_MSG_H5LOGIN_REP;
                case 1187 : return C2S_MSG_ADD_FRIEND_BYFID;
                case 1188 : return S2C_MSG_ADD_FRIEND_BYFID_REP;
                case 1189 : return C2S_MSG_SET_GROUP_HEADURL;
                case 1190 : return S2C_MSG_SET_GROUP_HEADURL_REP;
                case 1191 : return C2S_MSG_SET_COMPLETE_NAME;
                case 1192 : return S2C_MSG_SET_COMPLETE_NAME_REP;
                case 1193 : return C2S_MSG_SET_PHONENUM;
                case 1194 : return S2C_MSG_SET_PHONENUM_REP;
                case 1195 : return C2S_MSG_SET_PRIVACY;
                case 1196 : return S2C_MSG_SET_PRIVACY_REP;
                // The 901–908 block: numbers below 1000 that belong to indexes 197–204.
                case 901 : return C2S_MSG_GROUP_VOICE_CALL;
                case 902 : return S2C_MSG_GROUP_VOICE_CALL_REP;
                case 903 : return C2S_MSG_JOIN_GROUP_VOICE_CALL;
                case 904 : return S2C_MSG_JOIN_GROUP_VOICE_CALL_REP;
                case 905 : return C2S_MSG_OPER_GROUP_VOICE_CALL;
                case 906 : return S2C_MSG_OPER_GROUP_VOICE_CALL_REP;
                case 907 : return C2S_MSG_SET_GROUPADMIN_NEW;
                case 908 : return S2C_MSG_SET_GROUPADMIN_NEW_REP;
                case 1301 : return C2S_MSG_GET_CHATROOM_LIST;
                case 1302 : return S2C_MSG_GET_CHATROOM_LIST_REP;
                case 1303 : return C2S_MSG_GET_CHATROOM_MEMBERS;
                case 1304 : return S2C_MSG_GET_CHATROOM_MEMBERS_REP;
                case 1305 : return C2S_MSG_JOIN_CHATROOM;
                case 1306 : return S2C_MSG_JOIN_CHATROOM_REP;
                case 1307 : return C2S_MSG_QUIT_CHATROOM;
                case 1308 : return S2C_MSG_QUIT_CHATROOM_REP;
                case 1309 : return C2S_MSG_SEND_CHATROOM_MSG;
                case 1310 : return S2C_MSG_SEND_CHATROOM_MSG_REP;
                case 1311 : return C2S_MSG_CHATROOM_KICKOUT;
                case 1312 : return S2C_MSG_CHATROOM_KICKOUT_REP;
                case 1313 : return C2S_MSG_CHATROOM_FORBID;
                case 1314 : return S2C_MSG_CHATROOM_FORBID_REP;
                case 1315 : return C2S_MSG_DEL_CHATROOM_MSG;
                case 1316 : return S2C_MSG_DEL_CHATROOM_MSG_REP;
                case 1317 : return C2S_MSG_CHATROOM_SET_ADMIN;
                case 1318 : return S2C_MSG_CHATROOM_SET_ADMIN_REP;
                case 1319 : return C2S_MSG_GET_CHATROOM_HISTORY_MSG;
                case 1320 : return S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP;
                // 1322 has no case here, so that number reaches the default below.
                case 1321 : return S2C_MSG_JOIN_CHATROOM_NTY;
                case 1323 : return C2S_MSG_CHATROOM_NTY_MSG_TOALL;
                case 1324 : return S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP;
                case 1325 : return C2S_MSG_SEND_CHATROOM_AD;
                case 1326 : return S2C_MSG_SEND_CHATROOM_AD_REP;
                // The 1200–1215 block comes last, as its constants do, even though these numbers
                // are smaller than the 1301 block above.
                case 1200 : return S2C_MSG_RED_NTY;
                case 1201 : return S2C_MSG_LOGIN_OTHER_NTY;
                case 1202 : return S2C_MSG_GROUP_BASE_NTY;
                case 1203 : return S2C_MSG_GROUP_OPER_NTY;
                case 1204 : return S2C_MSG_HANDLE_FRIEND_NTY;
                case 1205 : return S2C_MSG_NEW_ORDER_NTY;
                case 1206 : return S2C_MSG_GROUP_MEMBER_LIST_NTY;
                case 1207 : return S2C_MSG_RATE_NTY;
                case 1208 : return S2C_MSG_PC_FLOW_NTY;
                case 1209 : return S2C_MSG_PC_DATA_NTY;
                case 1210 : return S2C_MSG_VOICE_CALL_NTY;
                case 1211 : return S2C_MSG_VOICE_DATA_NTY;
                case 1212 : return S2C_MSG_FRIEND_STATE_NTY;
                case 1213 : return S2C_MSG_GROUP_VOICE_CALL_NTY;
                case 1214 : return S2C_MSG_GROUP_VOICE_CALL_STATE_NTY;
                case 1215 : return S2C_MSG_PHP_MSGBOX_NTY;
                // An unknown number yields null rather than an exception. A caller that calls
                // getNumber or a descriptor method on that result gets a NullPointerException.
                default: return null;
            }
        }
        
        // The value map is built but not kept.
        static {
            new com.google.protobuf.Internal.EnumLiteMap<ClientMsgId>() {
                @Override
                public ClientMsgId findValueByNumber(int number) {
                    return ClientMsgId.forNumber(number);
                }
            };
            values();
        }
        
        /**
         * Finds this constant's entry by position: it takes the enum's descriptor and reads
         * element index of its value list. For example, S2C_MSG_RED_NTY has index 230, so it reads
         * element 230 whatever number that entry holds, and never searches for 1200. The first
         * call initializes MsgDefine, which parses the embedded descriptor. An index past the end
         * of the list makes List.get throw IndexOutOfBoundsException.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }
        /**
         * Returns the same enum descriptor for every constant by delegating to the static
         * getDescriptor below, so it also depends on MsgDefine's descriptor having been built.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Takes the first enum type declared in MsgDefine's file descriptor. ClientMsgId therefore
         * depends on its enum being declared first in the serialized data; if another enum came
         * first, every descriptor method here would resolve against that enum's values.
         */
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Reads the descriptor again on each call, so it reflects whatever setDescriptor last
            // stored.
            return MsgDefine.getDescriptor().getEnumTypes().get(0);
        }
        
        /**
         * Position of this constant in the descriptor's value list. It runs 0 to 245 in
         * declaration order, so it equals ordinal() for every constant, but getValueDescriptor
         * reads this field and not ordinal().
         */
        public final int index;
        /**
         * Wire number. All values are distinct but fall in separate runs: 901–908, 1000–1196,
         * 1200–1215, 1301–1321 and 1323–1326.
         */
        public final int value;
        
        /**
         * Runs once per constant while the enum initializes. It stores both ints without checking
         * that the index matches the constant's position or that the number is unused elsewhere.
         */
        private ClientMsgId(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
    
    
    /**
     * Returns the shared file descriptor. A call from outside first completes MsgDefine's class
     * initialization, including the static block below, so callers see the value that block
     * stored.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Has no initializer, so it stays null until the assigner in the static block stores the built
     * descriptor. getDescriptor and the descriptor methods of ClientMsgId read it on every call.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    
    /**
     * Stores its argument in the shared field and returns that same argument. In the shown code
     * its only caller is the assigner below, which passes in the freshly built root.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    setDescriptor(com.google.protobuf.Descriptors.FileDescriptor descriptor) {
        MsgDefine.descriptor = descriptor;
        return descriptor;
    }
    
    // Builds the file descriptor of msg_define.proto from its serialized form.
    static {
        // The serialized file descriptor is written as many adjacent string constants joined with
        // +, which Java merges into one string, so this array has a single element. The protobuf
        // runtime treats each char as one byte, so every escape must stay exactly as it is. Names
        // and numbers inside cannot be changed by editing the text, and the enum table held here
        // must agree with ClientMsgId's indexes and numbers; nothing in the shown code checks
        // that.
        java.lang.String[] descriptorData = {
                "\n\020msg_define.proto\022\003net\032\020error_code.prot" +
                        "o\032\025base_msg_struct.proto\032\026client_logic_msg." +
                        "proto*\254=\n\rCLIENT_MSG_ID\022\022\n\rC2S_MSG_HEART" +
                        "\020\350\007\022\022\n\rC2S_MSG_LOGIN\020\351\007\022\026\n\021S2C_MSG_LOGIN_" +
                        "REP\020\352\007\022\026\n\021S2C_MSG_USER_INFO\020\353\007\022\033\n\026S2C_MS" +
                        "G_ADD_FRIEND_NTY\020\354\007\022\027\n\022C2S_MSG_ADD_FRIEN" +
                        "D\020\355\007\022\033\n\026S2C_MSG_ADD_FRIEND_REP\020\356\007\022 \n\033C2S_" +
                        "MSG_HANDLE_FRIEND_APPLY\020\357\007\022$\n\037S2C_MSG_HA" +
                        "NDLE_FRIEND_APPLY_REP\020\360\007\022\036\n\031C2S_MSG_FRIE" +
                        "ND_APPLY_LIST\020\361\007\022\"\n\035S2C_MSG_FRIEND_APPLY" +
                        "_LIST_REP\020\362\007\022\030\n\023C2S_MSG_FRIEND_LIST\020\363\007\022\034" +
                        "\n\027S2C_MSG_FRIEND_LIST_REP\020\364\007\022\032\n\025C2S_MSG_G" +
                        "ET_USER_INFO\020\365\007\022\036\n\031S2C_MSG_GET_USER_INFO" +
                        "_REP\020\366\007\022\035\n\030C2S_MSG_SEND_PRIVATE_MSG\020\367\007\022!" +
                        "\n\034S2C_MSG_SEND_PRIVATE_MSG_REP\020\370\007\022\031\n\024C2S_" +
                        "MSG_GET_MSG_LIST\020\371\007\022\035\n\030S2C_MSG_GET_MSG_LI" +
                        "ST_REP\020\372\007\022\035\n\030C2S_MSG_CONFIRM_READ_MSG\020\373\007\022" +
                        "!\n\034S2C_MSG_CONFIRM_READ_MSG_REP\020\374\007\022\036\n\031C2" +
                        "S_MSG_CREATE_GROUP_CHAT\020\375\007\022\"\n\035S2C_MSG_CR" +
                        "EATE_GROUP_CHAT_REP\020\376\007\022\035\n\030C2S_MSG_ADD_GR" +
                        "OUP_MEMBER\020\377\007\022!\n\034S2C_MSG_ADD_GROUP_MEMBE" +
                        "R_REP\020\200\010\022\035\n\030C2S_MSG_DEL_GROUP_MEMBER\020\201\010\022!" +
                        "\n\034S2C_MSG_DEL_GROUP_MEMBER_REP\020\202\010\022\032\n\025C2S_" +
                        "MSG_DISMISS_GROUP\020\203\010\022\036\n\031S2C_MSG_DISMISS_" +
                        "GROUP_REP\020\204\010\022\033\n\026C2S_MSG_SEND_GROUP_MSG\020\205" +
                        "\010\022\037\n\032S2C_MSG_SEND_GROUP_MSG_REP\020\206\010\022\033\n\026C2" +
                        "S_MSG_GET_GROUP_INFO\020\207\010\022\037\n\032S2C_MSG_GET_G" +
                        "ROUP_INFO_REP\020\210\010\022\037\n\032C2S_MSG_CONFIRM_GROU" +
                        "P_INFO\020\211\010\022#\n\036S2C_MSG_CONFIRM_GROUP_INFO_R" +
                        "EP\020\212\010\022\034\n\027C2S_MSG_GET_REDBAG_INFO\020\213\010\022 \n\033S" +
                        "2C_MSG_GET_REDBAG_INFO_REP\020\214\010\022\035\n\030C2S_MSG_" +
                        "MODIFY_GROUPNAME\020\215\010\022!\n\034S2C_MSG_MODIFY_GR" +
                        "OUPNAME_REP\020\216\010\022\037\n\032C2S_MSG_MODIFY_GROUPNO" +
                        "TIFY\020\217\010\022#\n\036S2C_MSG_MODIFY_GROUPNOTIFY_REP\020" +
                        "\220\010\022\033\n\026C2S_MSG_SET_GROUPADMIN\020\221\010\022\037\n\032S2C_MS" +
                        "G_SET_GROUPADMIN_REP\020\222\010\022!\n\034C2S_MSG_SET_GR" +
                        "OUPINFO_LIMITS\020\223\010\022%\n S2C_MSG_SET_GROUPINF" +
                        "O_LIMITS_REP\020\224\010\022 \n\033C2S_MSG_SET_GROUPADD_L" +
                        "IMITS\020\225\010\022$\n\037S2C_MSG_SET_GROUPADD_LIMITS_RE" +
                        "P\020\226\010\022\033\n\026C2S_MSG_DEL_GROUPADMIN\020\227\010\022\037\n\032S2C_" +
                        "MSG_DEL_GROUPADMIN_REP\020\230\010\022!\n\034C2S_MSG_SET_" +
                        "GROUPLOOK_LIMITS\020\231\010\022%\n S2C_MSG_SET_GROUPL" +
                        "OOK_LIMITS_REP\020\232\010\022\032\n\025C2S_MSG_SET_GROUPHOS" +
                        "T\020\233\010\022\036\n\031S2C_MSG_SET_GROUPHOST_REP\020\234\010\022\027\n\022C" +
                        "2S_MSG_GET_REDBAG\020\235\010\022\033\n\026S2C_MSG_GET_REDBA" +
                        "G_REP\020\236\010\022\027\n\022C2S_MSG_INPUT_SYNC\020\237\010\022\033\n\026S2C_M" +
                        "SG_INPUT_SYNC_REP\020\240\010\022\035\n\030C2S_MSG_GET_ONLIN" +
                        "E_STATE\020\241\010\022!\n\034S2C_MSG_GET_ONLINE_STATE_REP" +
                        "\020\242\010\022\035\n\030C2S_MSG_GET_GROUP_ONLINE\020\243\010\022!\n\034S2C_" +
                        "MSG_GET_GROUP_ONLINE_REP\020\244\010\022#\n\036C2S_MSG_SE" +
                        "T_MUTE_NOTIFICATIONS\020\245\010\022\'\n\"S2C_MSG_SET_M" +
                        "UTE_NOTIFICATIONS_REP\020\246\010\022\034\n\027C2S_MSG_SET_C" +
                        "HAT_ON_TOP\020\247\010\022 \n\033S2C_MSG_SET_CHAT_ON_TOP_R" +
                        "EP\020\250\010\022!\n\034C2S_MSG_GET_MUTE_NOTIFY_LIST\020\251\010\022%" +
                        "\n S2C_MSG_GET_MUTE_NOTIFY_LIST_REP\020\252\010\022!\n\034C" +
                        "2S_MSG_GET_CHAT_ON_TOP_LIST\020\253\010\022%\n S2C_MSG" +
                        "_GET_CHAT_ON_TOP_LIST_REP\020\254\010\022\031\n\024C2S_MSG_D" +
                        "EL_CHAT_MSG\020\255\010\022\035\n\030S2C_MSG_DEL_CHAT_MSG_REP" +
                        "\020\256\010\022\034\n\027C2S_MSG_CONFIRM_DEL_MSG\020\257\010\022 \n\033S2C_" +
                        "MSG_CONFIRM_DEL_MSG_REP\020\260\010\022\035\n\030C2S_MSG_GET" +
                        "_OFFLINE_DATA\020\261\010\022!\n\034C2S_MSG_GET_OFFLINE_DA" +
                        "TA_REP\020\262\010\022\032\n\025C2S_MSG_DELETE_FRIEND\020\263\010\022\036\n\031" +
                        "S2C_MSG_DELETE_FRIEND_REP\020\264\010\022\026\n\021C2S_MSG_S" +
                        "ET_ALIAS\020\265\010\022\032\n\025S2C_MSG_SET_ALIAS_REP\020\266\010\022\033" +
                        "\n\026C2S_MSG_GET_ALIAS_LIST\020\267\010\022\037\n\032S2C_MSG_GE" +
                        "T_ALIAS_LIST_REP\020\270\010\022\025\n\020C2S_MSG_SET_SIGN\020" +
                        "\271\010\022\031\n\024S2C_MSG_SET_SIGN_REP\020\272\010\022\027\n\022C2S_MSG_S" +
                        "ET_REGION\020\273\010\022\033\n\026S2C_MSG_SET_REGION_REP\020\274\010" +
                        "\022\030\n\023C2S_MSG_SET_HEADURL\020\275\010\022\034\n\027S2C_MSG_SET_" +
                        "HEADURL_REP\020\276\010\022\025\n\020C2S_MSG_SET_NAME\020\277\010\022\031\n\024" +
                        "S2C_MSG_SET_NAME_REP\020\300\010\022 \n\033C2S_MSG_TOTAL_" +
                        "REDBAG_RECORD\020\301\010\022%\n S2C_MSG_TOTAL_REDBAG_" +
                        "RECORD_RESP\020\302\010\022\037\n\032C2S_MSG_UPLOAD_ADDRESSB" +
                        "OOK\020\303\010\022#\n\036S2C_MSG_UPLOAD_ADDRESSBOOK_REP\020\304" +
                        "\010\022\034\n\027C2S_MSG_GET_ADDRESSBOOK\020\305\010\022 \n\033S2C_MS" +
                        "G_GET_ADDRESSBOOK_REP\020\306\010\022\032\n\025C2S_MSG_UPLOA" +
                        "D_PUSHID\020\307\010\022\036\n\031S2C_MSG_UPLOAD_PUSHID_REP\020" +
                        "\310\010\022\033\n\026C2S_MSG_SET_BACKGROUND\020\311\010\022\037\n\032S2C_MS" +
                        "G_SET_BACKGROUND_REP\020\312\010\022 \n\033C2S_MSG_CONFIR" +
                        "M_HASREAD_MSG\020\313\010\022$\n\037S2C_MSG_CONFIRM_HASRE" +
                        "AD_MSG_REP\020\314\010\022\035\n\030C2S_MSG_GET_HASREAD_LIST" +
                        "\020\315\010\022!\n\034S2C_MSG_GET_HASREAD_LIST_REP\020\316\010\022\035\n" +
                        "\030C2S_MSG_TRANSFER_ACCOUNT\020\317\010\022!\n\034S2C_MSG_T" +
                        "RANSFER_ACCOUNT_REP\020\320\010\022\034\n\027C2S_MSG_GET_ONL" +
                        "INE_LIST\020\321\010\022 \n\033S2C_MSG_GET_ONLINE_LIST_REP" +
                        "\020\322\010\022\"\n\035C2S_MSG_GET_MONEY_CHANGE_LIST\020\323\010\022&\n" +
                        "!S2C_MSG_GET_MONEY_CHANGE_LIST_REP\020\324\010\022\036\n\031" +
                        "C2S_MSG_GET_PAY_AUTH_CODE\020\325\010\022\"\n\035S2C_MSG_G" +
                        "ET_PAY_AUTH_CODE_REP\020\326\010\022\037\n\032C2S_MSG_JOINGR" +
                        "OUP_BYQRCODE\020\327\010\022#\n\036S2C_MSG_JOINGROUP_BYQRC" +
                        "ODE_REP\020\330\010\022\031\n\024C2S_MSG_CREATE_GOODS\020\331\010\022\035\n" +
                        "\030S2C_MSG_CREATE_GOODS_REP\020\332\010\022\031\n\024C2S_MSG_G" +
                        "ET_MY_GOODS\020\333\010\022\035\n\030S2C_MSG_GET_MY_GOODS_RE" +
                        "P\020\334\010\022\026\n\021C2S_MSG_GET_GOODS\020\335\010\022\032\n\025S2C_MSG_G" +
                        "ET_GOODS_REP\020\336\010\022\031\n\024C2S_MSG_CREATE_ORDER\020\337" +
                        "\010\022\035\n\030S2C_MSG_CREATE_ORDER_REP\020\340\010\022\032\n\025C2S_M" +
                        "SG_CONFIRM_ORDER\020\341\010\022\036\n\031S2C_MSG_CONFIRM_OR" +
                        "DER_REP\020\342\010\022\032\n\025C2S_MSG_GET_MY_ORDERS\020\343\010\022\036\n" +
                        "\031S2C_MSG_GET_MY_ORDERS_REP\020\344\010\022\033\n\026C2S_MSG_G" +
                        "ET_ORDER_INFO\020\345\010\022\037\n\032S2C_MSG_GET_ORDER_INFO" +
                        "_REP\020\346\010\022\033\n\026C2S_MSG_GET_GOODS_BYID\020\347\010\022\037\n\032S2C" +
                        "_MSG_GET_GOODS_BYID_REP\020\350\010\022\035\n\030C2S_MSG_WIT" +
                        "HDRAW_CHATMSG\020\351\010\022!\n\034S2C_MSG_WITHDRAW_CHATM" +
                        "SG_REP\020\352\010\022\031\n\024C2S_MSG_CANCEL_ORDER\020\353\010\022\035\n\030S" +
                        "2C_MSG_CANCEL_ORDER_REP\020\354\010\022$\n\037C2S_MSG_GET" +
                        "_GROUP_NICKNAME_LIST\020\355\010\022(\n#S2C_MSG_GET_GR" +
                        "OUP_NICKNAME_LIST_REP\020\356\010\022\037\n\032C2S_MSG_SET_G" +
                        "ROUP_NICKNAME\020\357\010\022#\n\036S2C_MSG_SET_GROUP_NIC" +
                        "KNAME_REP\020\360\010\022 \n\033C2S_MSG_SET_ORDER_PAYTYPE" +
                        "ID\020\361\010\022$\n\037S2C_MSG_SET_ORDER_PAYTYPEID_REP\020\362" +
                        "\010\022\033\n\026C2S_MSG_GET_GOODS_DATA\020\363\010\022\037\n\032S2C_MSG_" +
                        "GET_GOODS_DATA_REP\020\364\010\022\"\n\035C2S_MSG_GET_GOOD" +
                        "S_DETAIL_DATA\020\365\010\022&\n!S2C_MSG_GET_GOODS_DETA" +
                        "IL_DATA_REP\020\366\010\022\032\n\025C2S_MSG_OPER_SHOPCOIN\020\367\010" +
                        "\022\036\n\031S2C_MSG_OPER_SHOPCOIN_REP\020\370\010\022\031\n\024C2S_MS" +
                        "G_SET_SNAPCHAT\020\371\010\022\035\n\030S2C_MSG_SET_SNAPCHAT_" +
                        "REP\020\372\010\022\036\n\031C2S_MSG_GET_SNAPCHAT_LIST\020\373\010\022\"\n\035" +
                        "S2C_MSG_GET_SNAPCHAT_LIST_REP\020\374\010\022\033\n\026C2S_M" +
                        "SG_GET_SCREENSHOT\020\375\010\022\037\n\032S2C_MSG_GET_SCREEN" +
                        "SHOT_REP\020\376\010\022\033\n\026C2S_MSG_SET_SCREENSHOT\020\377\010\022\037" +
                        "\n\032S2C_MSG_SET_SCREENSHOT_REP\020\200\t\022#\n\036C2S_MSG" +
                        "_SET_GROUPSENDMSG_LIMIT\020\201\t\022\'\n\"S2C_MSG_SE" +
                        "T_GROUPSENDMSG_LIMIT_REP\020\202\t\022 \n\033C2S_MSG_GE" +
                        "T_ORDER_INFO_BYID\020\203\t\022$\n\037S2C_MSG_GET_ORDER" +
                        "_INFO_BYID_REP\020\204\t\022\033\n\026C2S_MSG_GET_BLACK_LI" +
                        "ST\020\205\t\022\037\n\032SC2_MSG_GET_BLACK_LIST_REP\020\206\t\022\033\n" +
                        "\026C2S_MSG_SET_BLACK_LIST\020\207\t\022\037\n\032SC2_MSG_SET_" +
                        "BLACK_LIST_REP\020\210\t\022\026\n\021C2S_MSG_THIRD_PAY\020\211\t" +
                        "\022\032\n\025S2C_MSG_THIRD_PAY_REP\020\212\t\022\023\n\016C2S_MSG_P" +
                        "CAUTH\020\213\t\022\027\n\022S2C_MSG_PCAUTH_REP\020\214\t\022\024\n\017C2S" +
                        "_MSG_PCLOGIN\020\215\t\022\030\n\023S2C_MSG_PCLOGIN_REP\020\216\t" +
                        "\022\027\n\022C2S_MSG_VOICE_CALL\020\217\t\022\033\n\026S2C_MSG_VOIC" +
                        "E_CALL_REP\020\220\t\022\034\n\027C2S_MSG_OPER_VOICE_CALL\020" +
                        "\221\t\022 \n\033S2C_MSG_OPER_VOICE_CALL_REP\020\222\t\022\027\n\022C" +
                        "2S_MSG_VOICE_DATA\020\223\t\022\033\n\026S2C_MSG_VOICE_DAT" +
                        "A_REP\020\224\t\022#\n\036C2S_MSG_NEED_READ_GROUP_NOTIFY" +
                        "\020\225\t\022\'\n\"S2C_MSG_NEED_READ_GROUP_NOTIFY_REP\020" +
                        "\226\t\022\036\n\031C2S_MSG_READ_GROUP_NOTIFY\020\227\t\022\"\n\035S2" +
                        "C_MSG_READ_GROUP_NOTIFY_REP\020\230\t\022\032\n\025C2S_MSG" +
                        "_SET_FORBID_TM\020\231\t\022\036\n\031S2C_MSG_SET_FORBID_TM" +
                        "_REP\020\232\t\022\"\n\035C2S_MSG_GET_GROUP_MEMBER_LIST\020\233" +
                        "\t\022&\n!S2C_MSG_GET_GROUP_MEMBER_LIST_REP\020\234\t\022" +
                        "!\n\034C2S_MSG_GET_FRIEND_INCR_LIST\020\235\t\022%\n S2C_" +
                        "MSG_GET_FRIEND_INCR_LIST_REP\020\236\t\022\030\n\023C2S_MS" +
                        "G_BIND_OPENID\020\237\t\022\034\n\027S2C_MSG_BING_OPENID_RE" +
                        "P\020\240\t\022\024\n\017C2S_MSG_H5LOGIN\020\241\t\022\030\n\023S2C_MSG_H5LO" +
                        "GIN_REP\020\242\t\022\035\n\030C2S_MSG_ADD_FRIEND_BYFID\020\243\t" +
                        "\022!\n\034S2C_MSG_ADD_FRIEND_BYFID_REP\020\244\t\022\036\n\031C2S" +
                        "_MSG_SET_GROUP_HEADURL\020\245\t\022\"\n\035S2C_MSG_SET_" +
                        "GROUP_HEADURL_REP\020\246\t\022\036\n\031C2S_MSG_SET_COMPL" +
                        "ETE_NAME\020\247\t\022\"\n\035S2C_MSG_SET_COMPLETE_NAME_R" +
                        "EP\020\250\t\022\031\n\024C2S_MSG_SET_PHONENUM\020\251\t\022\035\n\030S2C_M" +
                        "SG_SET_PHONENUM_REP\020\252\t\022\030\n\023C2S_MSG_SET_PR" +
                        "IVACY\020\253\t\022\034\n\027S2C_MSG_SET_PRIVACY_REP\020\254\t\022\035\n" +
                        "\030C2S_MSG_GROUP_VOICE_CALL\020\205\007\022!\n\034S2C_MSG_GR" +
                        "OUP_VOICE_CALL_REP\020\206\007\022\"\n\035C2S_MSG_JOIN_GRO" +
                        "UP_VOICE_CALL\020\207\007\022&\n!S2C_MSG_JOIN_GROUP_VOI" +
                        "CE_CALL_REP\020\210\007\022\"\n\035C2S_MSG_OPER_GROUP_VOIC" +
                        "E_CALL\020\211\007\022&\n!S2C_MSG_OPER_GROUP_VOICE_CALL" +
                        "_REP\020\212\007\022\037\n\032C2S_MSG_SET_GROUPADMIN_NEW\020\213\007\022#" +
                        "\n\036S2C_MSG_SET_GROUPADMIN_NEW_REP\020\214\007\022\036\n\031C2" +
                        "S_MSG_GET_CHATROOM_LIST\020\225\n\022\"\n\035S2C_MSG_GE" +
                        "T_CHATROOM_LIST_REP\020\226\n\022!\n\034C2S_MSG_GET_CHA" +
                        "TROOM_MEMBERS\020\227\n\022%\n S2C_MSG_GET_CHATROOM_" +
                        "MEMBERS_REP\020\230\n\022\032\n\025C2S_MSG_JOIN_CHATROOM\020\231\n" +
                        "\022\036\n\031S2C_MSG_JOIN_CHATROOM_REP\020\232\n\022\032\n\025C2S_MS" +
                        "G_QUIT_CHATROOM\020\233\n\022\036\n\031S2C_MSG_QUIT_CHATRO" +
                        "OM_REP\020\234\n\022\036\n\031C2S_MSG_SEND_CHATROOM_MSG\020\235\n\022" +
                        "\"\n\035S2C_MSG_SEND_CHATROOM_MSG_REP\020\236\n\022\035\n\030C2S" +
                        "_MSG_CHATROOM_KICKOUT\020\237\n\022!\n\034S2C_MSG_CHATR" +
                        "OOM_KICKOUT_REP\020\240\n\022\034\n\027C2S_MSG_CHATROOM_FO" +
                        "RBID\020\241\n\022 \n\033S2C_MSG_CHATROOM_FORBID_REP\020\242\n\022" +
                        "\035\n\030C2S_MSG_DEL_CHATROOM_MSG\020\243\n\022!\n\034S2C_MSG_" +
                        "DEL_CHATROOM_MSG_REP\020\244\n\022\037\n\032C2S_MSG_CHATRO" +
                        "OM_SET_ADMIN\020\245\n\022#\n\036S2C_MSG_CHATROOM_SET_AD" +
                        "MIN_REP\020\246\n\022%\n C2S_MSG_GET_CHATROOM_HISTORY" +
                        "_MSG\020\247\n\022)\n$S2C_MSG_GET_CHATROOM_HISTORY_MSG" +
                        "_REP\020\250\n\022\036\n\031S2C_MSG_JOIN_CHATROOM_NTY\020\251\n\022#\n" +
                        "\036C2S_MSG_CHATROOM_NTY_MSG_TOALL\020\253\n\022\'\n\"S2C" +
                        "_MSG_CHATROOM_NTY_MSG_TOALL_REP\020\254\n\022\035\n\030C2" +
                        "S_MSG_SEND_CHATROOM_AD\020\255\n\022!\n\034S2C_MSG_SEND" +
                        "_CHATROOM_AD_REP\020\256\n\022\024\n\017S2C_MSG_RED_NTY\020\260\t" +
                        "\022\034\n\027S2C_MSG_LOGIN_OTHER_NTY\020\261\t\022\033\n\026S2C_MSG_" +
                        "GROUP_BASE_NTY\020\262\t\022\033\n\026S2C_MSG_GROUP_OPER_N" +
                        "TY\020\263\t\022\036\n\031S2C_MSG_HANDLE_FRIEND_NTY\020\264\t\022\032\n\025S" +
                        "2C_MSG_NEW_ORDER_NTY\020\265\t\022\"\n\035S2C_MSG_GROUP_" +
                        "MEMBER_LIST_NTY\020\266\t\022\025\n\020S2C_MSG_RATE_NTY\020\267\t\022" +
                        "\030\n\023S2C_MSG_PC_FLOW_NTY\020\270\t\022\030\n\023S2C_MSG_PC_DAT" +
                        "A_NTY\020\271\t\022\033\n\026S2C_MSG_VOICE_CALL_NTY\020\272\t\022\033\n\026" +
                        "S2C_MSG_VOICE_DATA_NTY\020\273\t\022\035\n\030S2C_MSG_FRIEN" +
                        "D_STATE_NTY\020\274\t\022!\n\034S2C_MSG_GROUP_VOICE_CALL" +
                        "_NTY\020\275\t\022\'\n\"S2C_MSG_GROUP_VOICE_CALL_STATE_N" +
                        "TY\020\276\t\022\033\n\026S2C_MSG_PHP_MSGBOX_NTY\020\277\t*\351\004\n\rSE" +
                        "RVER_MSG_ID\022\025\n\020S2S_MSG_REGISTER\020\365\003\022\031\n\024S2" +
                        "S_MSG_REGISTER_REP\020\366\003\022\034\n\027S2S_MSG_SYNC_BLA" +
                        "CK_OPER\020\367\003\022\036\n\031S2S_MSG_INCR_CHAT_VERSION\020\370" +
                        "\003\022\034\n\027S2S_MSG_CHATMSG_RED_NTY\020\371\003\022\035\n\030S2S_MSG" +
                        "_SYNC_SCREEN_SHOT\020\372\003\022\036\n\031S2S_MSG_SYNC_FRIE" +
                        "ND_APPLY\020\373\003\022#\n\036S2S_MSG_SYNC_OPER_FRIEND_AP" +
                        "PLY\020\374\003\022!\n\034S2S_MSG_SYNC_FRIEND_RELATION\020\375\003\022" +
                        "!\n\034S2S_MSG_SYNC_GROUP_BROADCAST\020\376\003\022\033\n\026S2S_" +
                        "MSG_SYNC_VOICECALL\020\377\003\022 \n\033S2S_MSG_SYNC_OPE" +
                        "R_VOICECALL\020\200\004\022\'\n\"S2S_MSG_SYNC_OFFLINE_QUI" +
                        "T_CHATROOM\020\201\004\022\033\n\026S2S_MSG_SYNC_USER_INFO\020\202" +
                        "\004\022\035\n\030S2S_MSG_SYNC_FOLLOW_HOST\020\203\004\022\"\n\035S2S_M" +
                        "SG_SYNC_CHATROOM_NTY_MSG\020\204\004\022\033\n\026S2S_MSG_TR" +
                        "ANS_TO_IMSVR\020\331\004\022 \n\033S2S_MSG_BROADCAST_TO_CL" +
                        "IENT\020\332\004\022\031\n\024S2S_MSG_REPORT_STATE\020\333\004*\255\006\n\nPH" +
                        "P_MSG_ID\022\027\n\023PHP_MSG_THIRD_LOGIN\020\013\022\033\n\027PHP" +
                        "_MSG_CREATE_CHATROOM\020\014\022\034\n\030PHP_MSG_DISMIS" +
                        "S_CHATROOM\020\r\022 \n\034PHP_MSG_KICK_CHATROOM_ME" +
                        "MBER\020\016\022\035\n\031PHP_MSG_SET_CHATROOMADMIN\020\017\022\037\n\033" +
                        "PHP_MSG_SET_CHATROOM_FORBID\020\020\022\037\n\033PHP_MS" +
                        "G_GET_CHATROOM_MEMBER\020\021\022\035\n\031PHP_MSG_GET_C" +
                        "HATROOM_LIST\020\022\022\"\n\036PHP_MSG_GET_ALLCHATROO" +
                        "M_FORBID\020\023\022\035\n\031PHP_MSG_GET_CHATROOM_INFO\020\024" +
                        "\022\030\n\024PHP_MSG_SET_USERTYPE\020\025\022\032\n\026PHP_MSG_GET" +
                        "_USER_SCORE\020\026\022\035\n\031PHP_MSG_CHANGE_USER_SCOR" +
                        "E\020\027\022\031\n\025PHP_MSG_SCORE_RECORDS\020\030\022\"\n\036PHP_MS" +
                        "G_SET_ALLCHATROOM_FORBID\020\031\022\030\n\024PHP_MSG_GET" +
                        "_VIP_DATA\020\032\022\027\n\023PHP_MSG_ADD_VIP_EXP\020\033\022\026\n\022P" +
                        "HP_MSG_VIP_REWARD\020\034\022\026\n\022PHP_MSG_INVITE_REG" +
                        "\020\035\022\024\n\020PHP_MSG_REG_USER\020\036\022\024\n\020PHP_MSG_SET_NAM" +
                        "E\020\037\022\027\n\023PHP_MSG_FOLLOW_HOST\020 \022$\n PHP_MSG_GE" +
                        "T_CHATROOM_HISTORY_MSG\020!\022\034\n\030PHP_MSG_DEL_C" +
                        "HATROOM_MSG\020\"\022\030\n\024PHP_MSG_SEND_CHATMSG\020#\022\026\n" +
                        "\022PHP_MSG_MSGBOX_NTY\020$\022\026\n\022PHP_MSG_BIND_PHON" +
                        "E\020%\022\034\n\030PHP_MSG_CHATROOM_SEND_AD\020&"
        };
        // Callback that the builder calls with the finished descriptor. It is the only path in the
        // shown code by which the built root reaches MsgDefine.descriptor.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // This store is what makes getDescriptor return non-null. It runs inside
                        // internalBuildGeneratedFileFrom, still within this static block, so the
                        // field is set before class initialization finishes.
                        MsgDefine.setDescriptor(root);
                        // Returning null tells the builder there is no extension registry to
                        // re-read custom options with, so the data is parsed only once.
                        return null;
                    }
                };
        // Parses the data and links it to its three dependency descriptors. Calling each
        // dependency's getDescriptor initializes that class first, so those descriptors exist
        // before this one is built. If the data is malformed or the dependencies do not match, the
        // builder throws and this static initializer fails. MsgDefine then becomes unusable: the
        // first use throws ExceptionInInitializerError and later uses throw NoClassDefFoundError.
        // ClientMsgId's getNumber and forNumber keep working, since they never touch MsgDefine.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                ErrorCode.getDescriptor(),
                                BaseMsgStruct.getDescriptor(),
                                ClientLogicMsg.getDescriptor(),
                        }, assigner);
    }
}
