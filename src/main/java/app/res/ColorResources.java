package app.res;

/**
 * Every field is a static final int set from an int literal, so it is a compile-time constant.
 * javac copies the number straight into each class that reads it, rather than reading this field
 * at run time. If any value here changes, every class that uses it must be recompiled, or it will
 * keep the old number.
 */
public final class ColorResources {
  // aapt resource value: 0x7f050000
  public static final int _007AFC = 2131099648;

  // aapt resource value: 0x7f050001
  public static final int _007AFF = 2131099649;

  // aapt resource value: 0x7f050002
  public static final int _007EFF = 2131099650;

  // aapt resource value: 0x7f050003
  public static final int _007FFF = 2131099651;

  // aapt resource value: 0x7f050004
  public static final int _0090ff = 2131099652;

  // aapt resource value: 0x7f050005
  public static final int _01A1EF = 2131099653;

  // aapt resource value: 0x7f050006
  public static final int _030303 = 2131099654;

  // aapt resource value: 0x7f050007
  public static final int _03BAFF = 2131099655;

  // aapt resource value: 0x7f050008
  public static final int _080808 = 2131099656;

  // aapt resource value: 0x7f050009
  public static final int _0ACABD = 2131099657;

  // aapt resource value: 0x7f05000a
  public static final int _0C3ABD = 2131099658;

  // aapt resource value: 0x7f05000b
  public static final int _0D0D0D = 2131099659;

  // aapt resource value: 0x7f05000c
  public static final int _10CFBB = 2131099660;

  // aapt resource value: 0x7f05000d
  public static final int _111111 = 2131099661;

  // aapt resource value: 0x7f05000e
  public static final int _136DDD = 2131099662;

  // aapt resource value: 0x7f05000f
  public static final int _15A5B6 = 2131099663;

  // aapt resource value: 0x7f050010
  public static final int _1692E1 = 2131099664;

  // aapt resource value: 0x7f050011
  public static final int _187AF9 = 2131099665;

  // aapt resource value: 0x7f050012
  public static final int _1AB8F7 = 2131099666;

  // aapt resource value: 0x7f050013
  public static final int _201C24 = 2131099667;

  // aapt resource value: 0x7f050014
  public static final int _202020 = 2131099668;

  // aapt resource value: 0x7f050015
  public static final int _222222 = 2131099669;

  // aapt resource value: 0x7f050016
  public static final int _23314B = 2131099670;

  // aapt resource value: 0x7f050017
  public static final int _235DF1 = 2131099671;

  // aapt resource value: 0x7f050018
  public static final int _237A1F = 2131099672;

  // aapt resource value: 0x7f050019
  public static final int _2483F1 = 2131099673;

  // aapt resource value: 0x7f05001a
  public static final int _25C515 = 2131099674;

  // aapt resource value: 0x7f05001b
  public static final int _2B2B2B = 2131099675;

  // aapt resource value: 0x7f05001c
  public static final int _2C3755 = 2131099676;

  // aapt resource value: 0x7f05001d
  public static final int _2D9BF9 = 2131099677;

  // aapt resource value: 0x7f05001e
  public static final int _2DAF54 = 2131099678;

  // aapt resource value: 0x7f05001f
  public static final int _2E6DFF = 2131099679;

  // aapt resource value: 0x7f050020
  public static final int _2F90E2 = 2131099680;

  // aapt resource value: 0x7f050021
  public static final int _303030 = 2131099681;

  // aapt resource value: 0x7f050022
  public static final int _333333 = 2131099682;

  // aapt resource value: 0x7f050023
  public static final int _33B4B4B4 = 2131099683;

  // aapt resource value: 0x7f050024
  public static final int _34CF16 = 2131099684;

  // aapt resource value: 0x7f050025
  public static final int _34FFFFFF = 2131099685;

  // aapt resource value: 0x7f050026
  public static final int _353238 = 2131099686;

  // aapt resource value: 0x7f050027
  public static final int _368BF4 = 2131099687;

  // aapt resource value: 0x7f050028
  public static final int _368CF4 = 2131099688;

  // aapt resource value: 0x7f050029
  public static final int _3859E2 = 2131099689;

  // aapt resource value: 0x7f05002a
  public static final int _3A445F = 2131099690;

  // aapt resource value: 0x7f05002b
  public static final int _3AF23A = 2131099691;

  // aapt resource value: 0x7f05002c
  public static final int _3D4354 = 2131099692;

  // aapt resource value: 0x7f05002d
  public static final int _3D4454 = 2131099693;

  // aapt resource value: 0x7f05002e
  public static final int _3E3E3E = 2131099694;

  // aapt resource value: 0x7f05002f
  public static final int _3E4454 = 2131099695;

  // aapt resource value: 0x7f050030
  public static final int _3E7BED = 2131099696;

  // aapt resource value: 0x7f050031
  public static final int _3F7BF5 = 2131099697;

  // aapt resource value: 0x7f050032
  public static final int _484848 = 2131099698;

  // aapt resource value: 0x7f050033
  public static final int _485F70 = 2131099699;

  // aapt resource value: 0x7f050034
  public static final int _4A4A4A = 2131099700;

  // aapt resource value: 0x7f050035
  public static final int _4CF8F8F8 = 2131099701;

  // aapt resource value: 0x7f050036
  public static final int _4D4952 = 2131099702;

  // aapt resource value: 0x7f050037
  public static final int _4FB053 = 2131099703;

  // aapt resource value: 0x7f050038
  public static final int _50A3FC = 2131099704;

  // aapt resource value: 0x7f050039
  public static final int _52C736 = 2131099705;

  // aapt resource value: 0x7f05003a
  public static final int _5696F7 = 2131099706;

  // aapt resource value: 0x7f05003b
  public static final int _5D5D5D = 2131099707;

  // aapt resource value: 0x7f05003c
  public static final int _5F5F5F = 2131099708;

  // aapt resource value: 0x7f05003d
  public static final int _626262 = 2131099709;

  // aapt resource value: 0x7f05003e
  public static final int _665B70 = 2131099710;

  // aapt resource value: 0x7f05003f
  public static final int _666666 = 2131099711;

  // aapt resource value: 0x7f050040
  public static final int _66A6F9 = 2131099712;

  // aapt resource value: 0x7f050041
  public static final int _686868 = 2131099713;

  // aapt resource value: 0x7f050042
  public static final int _6AE35E = 2131099714;

  // aapt resource value: 0x7f050043
  public static final int _6F7A87 = 2131099715;

  // aapt resource value: 0x7f050044
  public static final int _707A87 = 2131099716;

  // aapt resource value: 0x7f050045
  public static final int _707A88 = 2131099717;

  // aapt resource value: 0x7f050046
  public static final int _7CDF6A = 2131099718;

  // aapt resource value: 0x7f050047
  public static final int _7D000000 = 2131099719;

  // aapt resource value: 0x7f050048
  public static final int _7D237A1F = 2131099720;

  // aapt resource value: 0x7f050049
  public static final int _7E7E7E = 2131099721;

  // aapt resource value: 0x7f05004a
  public static final int _80000000 = 2131099722;

  // aapt resource value: 0x7f05004b
  public static final int _878787 = 2131099723;

  // aapt resource value: 0x7f05004c
  public static final int _898989 = 2131099724;

  // aapt resource value: 0x7f05004d
  public static final int _89D285 = 2131099725;

  // aapt resource value: 0x7f05004e
  public static final int _8CF63E = 2131099726;

  // aapt resource value: 0x7f05004f
  public static final int _8EA6B8 = 2131099727;

  // aapt resource value: 0x7f050050
  public static final int _919191 = 2131099728;

  // aapt resource value: 0x7f050051
  public static final int _91E71C = 2131099729;

  // aapt resource value: 0x7f050052
  public static final int _99898989 = 2131099730;

  // aapt resource value: 0x7f050053
  public static final int _999999 = 2131099731;

  // aapt resource value: 0x7f050054
  public static final int _99FFFFFF = 2131099732;

  // aapt resource value: 0x7f050055
  public static final int _9A9A9A = 2131099733;

  // aapt resource value: 0x7f050056
  public static final int _9EA5AE = 2131099734;

  // aapt resource value: 0x7f050057
  public static final int _9EA6AE = 2131099735;

  // aapt resource value: 0x7f050058
  public static final int _9FA6AE = 2131099736;

  // aapt resource value: 0x7f050059
  public static final int _A8A8A8 = 2131099737;

  // aapt resource value: 0x7f05005a
  public static final int _AAAAAA = 2131099738;

  // aapt resource value: 0x7f05005b
  public static final int _B080FF = 2131099739;

  // aapt resource value: 0x7f05005c
  public static final int _B0B0B0 = 2131099740;

  // aapt resource value: 0x7f05005d
  public static final int _B2B2B2 = 2131099741;

  // aapt resource value: 0x7f05005e
  public static final int _B3B3B3 = 2131099742;

  // aapt resource value: 0x7f05005f
  public static final int _B6B6B6 = 2131099743;

  // aapt resource value: 0x7f050060
  public static final int _B9DFFC = 2131099744;

  // aapt resource value: 0x7f050061
  public static final int _BBBBBB = 2131099745;

  // aapt resource value: 0x7f050062
  public static final int _BDD7EE = 2131099746;

  // aapt resource value: 0x7f050063
  public static final int _BDF2E0 = 2131099747;

  // aapt resource value: 0x7f050064
  public static final int _BED4E9 = 2131099748;

  // aapt resource value: 0x7f050065
  public static final int _C0C0C0 = 2131099749;

  // aapt resource value: 0x7f050066
  public static final int _C2C2C2 = 2131099750;

  // aapt resource value: 0x7f050067
  public static final int _C5C5C5 = 2131099751;

  // aapt resource value: 0x7f050068
  public static final int _C8303030 = 2131099752;

  // aapt resource value: 0x7f050069
  public static final int _C9A423 = 2131099753;

  // aapt resource value: 0x7f05006a
  public static final int _CCCCCC = 2131099754;

  // aapt resource value: 0x7f05006b
  public static final int _CD5C56 = 2131099755;

  // aapt resource value: 0x7f05006c
  public static final int _D29A2C = 2131099756;

  // aapt resource value: 0x7f05006d
  public static final int _D2D2D2 = 2131099757;

  // aapt resource value: 0x7f05006f
  public static final int _D9E1E7 = 2131099759;

  // aapt resource value: 0x7f050070
  public static final int _DCDCDC = 2131099760;

  // aapt resource value: 0x7f050071
  public static final int _DDA958 = 2131099761;

  // aapt resource value: 0x7f050072
  public static final int _DDDDDD = 2131099762;

  // aapt resource value: 0x7f050073
  public static final int _DE0913 = 2131099763;

  // aapt resource value: 0x7f050074
  public static final int _DEDEDE = 2131099764;

  // aapt resource value: 0x7f050075
  public static final int _DFDFDF = 2131099765;

  // aapt resource value: 0x7f050076
  public static final int _E02020 = 2131099766;

  // aapt resource value: 0x7f050077
  public static final int _E0303030 = 2131099767;

  // aapt resource value: 0x7f050078
  public static final int _E11A22 = 2131099768;

  // aapt resource value: 0x7f050079
  public static final int _E2E2E2 = 2131099769;

  // aapt resource value: 0x7f05007a
  public static final int _E2F1F8 = 2131099770;

  // aapt resource value: 0x7f05007b
  public static final int _E32613 = 2131099771;

  // aapt resource value: 0x7f05007c
  public static final int _E3A50F = 2131099772;

  // aapt resource value: 0x7f05007d
  public static final int _E3E3E3 = 2131099773;

  // aapt resource value: 0x7f05007e
  public static final int _E41515 = 2131099774;

  // aapt resource value: 0x7f05007f
  public static final int _E4EAEE = 2131099775;

  // aapt resource value: 0x7f050080
  public static final int _E5CAAC = 2131099776;

  // aapt resource value: 0x7f050081
  public static final int _E5E5E5 = 2131099777;

  // aapt resource value: 0x7f050082
  public static final int _E7E7E7 = 2131099778;

  // aapt resource value: 0x7f050083
  public static final int _E832EF = 2131099779;

  // aapt resource value: 0x7f050084
  public static final int _E8E8E8 = 2131099780;

  // aapt resource value: 0x7f050085
  public static final int _E9E9E9 = 2131099781;

  // aapt resource value: 0x7f050086
  public static final int _E9F9FF = 2131099782;

  // aapt resource value: 0x7f050087
  public static final int _EA00FF = 2131099783;

  // aapt resource value: 0x7f050088
  public static final int _EAEAEA = 2131099784;

  // aapt resource value: 0x7f050089
  public static final int _ECECEC = 2131099785;

  // aapt resource value: 0x7f05008a
  public static final int _ECF2F6 = 2131099786;

  // aapt resource value: 0x7f05008b
  public static final int _ED8B5B = 2131099787;

  // aapt resource value: 0x7f05008c
  public static final int _EDEDED = 2131099788;

  // aapt resource value: 0x7f05008d
  public static final int _EE3131 = 2131099789;

  // aapt resource value: 0x7f05008e
  public static final int _EEEEEE = 2131099790;

  // aapt resource value: 0x7f05008f
  public static final int _EFEFEF = 2131099791;

  // aapt resource value: 0x7f050090
  public static final int _EFEFF4 = 2131099792;

  // aapt resource value: 0x7f050091
  public static final int _EFF5FD = 2131099793;

  // aapt resource value: 0x7f050092
  public static final int _F0082E = 2131099794;

  // aapt resource value: 0x7f050094
  public static final int _F16656 = 2131099796;

  // aapt resource value: 0x7f050095
  public static final int _F1F1F1 = 2131099797;

  // aapt resource value: 0x7f050096
  public static final int _F28C1F = 2131099798;

  // aapt resource value: 0x7f050097
  public static final int _F2F2F2 = 2131099799;

  // aapt resource value: 0x7f050098
  public static final int _F3703B = 2131099800;

  // aapt resource value: 0x7f050099
  public static final int _F3F2F2 = 2131099801;

  // aapt resource value: 0x7f05009a
  public static final int _F3F3F3 = 2131099802;

  // aapt resource value: 0x7f05009b
  public static final int _F44C4C = 2131099803;

  // aapt resource value: 0x7f05009c
  public static final int _F4F4F4 = 2131099804;

  // aapt resource value: 0x7f05009d
  public static final int _F4F8F9 = 2131099805;

  // aapt resource value: 0x7f05009e
  public static final int _F57070 = 2131099806;

  // aapt resource value: 0x7f05009f
  public static final int _F5AE0E = 2131099807;

  // aapt resource value: 0x7f0500a0
  public static final int _F5D004 = 2131099808;

  // aapt resource value: 0x7f0500a1
  public static final int _F5F5F5 = 2131099809;

  // aapt resource value: 0x7f0500a2
  public static final int _F5F6FB = 2131099810;

  // aapt resource value: 0x7f0500a3
  public static final int _F5F7F9 = 2131099811;

  // aapt resource value: 0x7f0500a4
  public static final int _F64152 = 2131099812;

  // aapt resource value: 0x7f0500a5
  public static final int _F6BC72 = 2131099813;

  // aapt resource value: 0x7f0500a6
  public static final int _F6F6F6 = 2131099814;

  // aapt resource value: 0x7f0500a7
  public static final int _F6F6F7 = 2131099815;

  // aapt resource value: 0x7f0500a8
  public static final int _F6FAFB = 2131099816;

  // aapt resource value: 0x7f0500a9
  public static final int _F7B500 = 2131099817;

  // aapt resource value: 0x7f0500aa
  public static final int _F7F7F7 = 2131099818;

  // aapt resource value: 0x7f0500ab
  public static final int _F7F7F9 = 2131099819;

  // aapt resource value: 0x7f0500ac
  public static final int _F80D1B = 2131099820;

  // aapt resource value: 0x7f0500ad
  public static final int _F8F8F8 = 2131099821;

  // aapt resource value: 0x7f0500ae
  public static final int _F91B1B = 2131099822;

  // aapt resource value: 0x7f0500af
  public static final int _F9484D = 2131099823;

  // aapt resource value: 0x7f0500b0
  public static final int _F94B4B = 2131099824;

  // aapt resource value: 0x7f0500b1
  public static final int _F9F9F9 = 2131099825;

  // aapt resource value: 0x7f0500b2
  public static final int _F9FAFC = 2131099826;

  // aapt resource value: 0x7f0500b3
  public static final int _FAFAFA = 2131099827;

  // aapt resource value: 0x7f0500b4
  public static final int _FB0000 = 2131099828;

  // aapt resource value: 0x7f0500b5
  public static final int _FB780A = 2131099829;

  // aapt resource value: 0x7f0500b6
  public static final int _FBB020 = 2131099830;

  // aapt resource value: 0x7f0500b7
  public static final int _FBC652 = 2131099831;

  // aapt resource value: 0x7f0500b8
  public static final int _FC182B = 2131099832;

  // aapt resource value: 0x7f0500b9
  public static final int _FC2E34 = 2131099833;

  // aapt resource value: 0x7f0500ba
  public static final int _FC3035 = 2131099834;

  // aapt resource value: 0x7f0500bb
  public static final int _FCC10E = 2131099835;

  // aapt resource value: 0x7f0500bc
  public static final int _FD9322 = 2131099836;

  // aapt resource value: 0x7f0500bd
  public static final int _FDBE31 = 2131099837;

  // aapt resource value: 0x7f0500be
  public static final int _FDC72F = 2131099838;

  // aapt resource value: 0x7f0500bf
  public static final int _FDD6B3 = 2131099839;

  // aapt resource value: 0x7f0500c0
  public static final int _FDEAEB = 2131099840;

  // aapt resource value: 0x7f0500c1
  public static final int _FE0808 = 2131099841;

  // aapt resource value: 0x7f0500c2
  public static final int _FE6C88 = 2131099842;

  // aapt resource value: 0x7f0500c3
  public static final int _FEB96F = 2131099843;

  // aapt resource value: 0x7f0500c4
  public static final int _FED3A4 = 2131099844;

  // aapt resource value: 0x7f0500c5
  public static final int _FEF5D7 = 2131099845;

  // aapt resource value: 0x7f0500c6
  public static final int _FF0000 = 2131099846;

  // aapt resource value: 0x7f0500c7
  public static final int _FF0006 = 2131099847;

  // aapt resource value: 0x7f0500c8
  public static final int _FF2C2C = 2131099848;

  // aapt resource value: 0x7f0500c9
  public static final int _FF3B30 = 2131099849;

  // aapt resource value: 0x7f0500ca
  public static final int _FF4949 = 2131099850;

  // aapt resource value: 0x7f0500cb
  public static final int _FF5656 = 2131099851;

  // aapt resource value: 0x7f0500cc
  public static final int _FF605A = 2131099852;

  // aapt resource value: 0x7f0500cd
  public static final int _FF7D0A = 2131099853;

  // aapt resource value: 0x7f0500ce
  public static final int _FF8A66 = 2131099854;

  // aapt resource value: 0x7f0500cf
  public static final int _FF9D31 = 2131099855;

  // aapt resource value: 0x7f0500d0
  public static final int _FFA059 = 2131099856;

  // aapt resource value: 0x7f0500d1
  public static final int _FFA64B = 2131099857;

  // aapt resource value: 0x7f0500d2
  public static final int _FFAC53 = 2131099858;

  // aapt resource value: 0x7f0500d3
  public static final int _FFBC3A = 2131099859;

  // aapt resource value: 0x7f0500d4
  public static final int _FFC6B6 = 2131099860;

  // aapt resource value: 0x7f0500d5
  public static final int _FFCD03 = 2131099861;

  // aapt resource value: 0x7f0500d6
  public static final int _FFD19F = 2131099862;

  // aapt resource value: 0x7f0500d7
  public static final int _FFDB00 = 2131099863;

  // aapt resource value: 0x7f0500d8
  public static final int _FFE5DD = 2131099864;

  // aapt resource value: 0x7f0500d9
  public static final int _FFF2D0 = 2131099865;

  // aapt resource value: 0x7f0500da
  public static final int _FFF4EE = 2131099866;

  // aapt resource value: 0x7f0500db
  public static final int _FFF5F7 = 2131099867;

  // aapt resource value: 0x7f0500dc
  public static final int _FFFC00 = 2131099868;

  // aapt resource value: 0x7f0500dd
  public static final int _FFFFFF = 2131099869;

  // aapt resource value: 0x7f0500de
  public static final int abc_background_cache_hint_selector_material_dark = 2131099870;

  // aapt resource value: 0x7f0500df
  public static final int abc_background_cache_hint_selector_material_light = 2131099871;

  // aapt resource value: 0x7f0500e0
  public static final int abc_btn_colored_borderless_text_material = 2131099872;

  // aapt resource value: 0x7f0500e1
  public static final int abc_btn_colored_text_material = 2131099873;

  // aapt resource value: 0x7f0500e2
  public static final int abc_color_highlight_material = 2131099874;

  // aapt resource value: 0x7f0500e3
  public static final int abc_hint_foreground_material_dark = 2131099875;

  // aapt resource value: 0x7f0500e4
  public static final int abc_hint_foreground_material_light = 2131099876;

  // aapt resource value: 0x7f0500e5
  public static final int abc_input_method_navigation_guard = 2131099877;

  // aapt resource value: 0x7f0500e6
  public static final int abc_primary_text_disable_only_material_dark = 2131099878;

  // aapt resource value: 0x7f0500e7
  public static final int abc_primary_text_disable_only_material_light = 2131099879;

  // aapt resource value: 0x7f0500e8
  public static final int abc_primary_text_material_dark = 2131099880;

  // aapt resource value: 0x7f0500e9
  public static final int abc_primary_text_material_light = 2131099881;

  // aapt resource value: 0x7f0500ea
  public static final int abc_search_url_text = 2131099882;

  // aapt resource value: 0x7f0500eb
  public static final int abc_search_url_text_normal = 2131099883;

  // aapt resource value: 0x7f0500ec
  public static final int abc_search_url_text_pressed = 2131099884;

  // aapt resource value: 0x7f0500ed
  public static final int abc_search_url_text_selected = 2131099885;

  // aapt resource value: 0x7f0500ee
  public static final int abc_secondary_text_material_dark = 2131099886;

  // aapt resource value: 0x7f0500ef
  public static final int abc_secondary_text_material_light = 2131099887;

  // aapt resource value: 0x7f0500f0
  public static final int abc_tint_btn_checkable = 2131099888;

  // aapt resource value: 0x7f0500f1
  public static final int abc_tint_default = 2131099889;

  // aapt resource value: 0x7f0500f2
  public static final int abc_tint_edittext = 2131099890;

  // aapt resource value: 0x7f0500f3
  public static final int abc_tint_seek_thumb = 2131099891;

  // aapt resource value: 0x7f0500f4
  public static final int abc_tint_spinner = 2131099892;

  // aapt resource value: 0x7f0500f5
  public static final int abc_tint_switch_track = 2131099893;

  // aapt resource value: 0x7f0500f6
  public static final int accent_material_dark = 2131099894;

  // aapt resource value: 0x7f0500f7
  public static final int accent_material_light = 2131099895;

  // aapt resource value: 0x7f0500f8
  public static final int anchor_star = 2131099896;

  // aapt resource value: 0x7f0500f9
  public static final int androidx_core_ripple_material_light = 2131099897;

  // aapt resource value: 0x7f0500fa
  public static final int androidx_core_secondary_text_default_material_light = 2131099898;

  // aapt resource value: 0x7f0500fc
  public static final int background_floating_material_dark = 2131099900;

  // aapt resource value: 0x7f0500fd
  public static final int background_floating_material_light = 2131099901;

  // aapt resource value: 0x7f0500fe
  public static final int background_material_dark = 2131099902;

  // aapt resource value: 0x7f0500ff
  public static final int background_material_light = 2131099903;

  // aapt resource value: 0x7f050101
  public static final int black_font_color = 2131099905;

  // aapt resource value: 0x7f050103
  public static final int bright_foreground_disabled_material_dark = 2131099907;

  // aapt resource value: 0x7f050104
  public static final int bright_foreground_disabled_material_light = 2131099908;

  // aapt resource value: 0x7f050105
  public static final int bright_foreground_inverse_material_dark = 2131099909;

  // aapt resource value: 0x7f050106
  public static final int bright_foreground_inverse_material_light = 2131099910;

  // aapt resource value: 0x7f050107
  public static final int bright_foreground_material_dark = 2131099911;

  // aapt resource value: 0x7f050108
  public static final int bright_foreground_material_light = 2131099912;

  // aapt resource value: 0x7f05010a
  public static final int button_color = 2131099914;

  // aapt resource value: 0x7f05010b
  public static final int button_material_dark = 2131099915;

  // aapt resource value: 0x7f05010c
  public static final int button_material_light = 2131099916;

  // aapt resource value: 0x7f05010d
  public static final int button_second_color = 2131099917;

  // aapt resource value: 0x7f05010f
  public static final int cardview_dark_background = 2131099919;

  // aapt resource value: 0x7f050110
  public static final int cardview_light_background = 2131099920;

  // aapt resource value: 0x7f050111
  public static final int cardview_shadow_end_color = 2131099921;

  // aapt resource value: 0x7f050112
  public static final int cardview_shadow_start_color = 2131099922;

  // aapt resource value: 0x7f050113
  public static final int chat_background_color = 2131099923;

  // aapt resource value: 0x7f050114
  public static final int chat_title_line_color = 2131099924;

  // aapt resource value: 0x7f050115
  public static final int checkbox_themeable_attribute_color = 2131099925;

  // aapt resource value: 0x7f050116
  public static final int colorAccent = 2131099926;

  // aapt resource value: 0x7f050117
  public static final int colorAway = 2131099927;

  // aapt resource value: 0x7f050118
  public static final int colorEmpty = 2131099928;

  // aapt resource value: 0x7f050119
  public static final int colorHome = 2131099929;

  // aapt resource value: 0x7f05011a
  public static final int colorPrimary = 2131099930;

  // aapt resource value: 0x7f05011b
  public static final int colorPrimaryDark = 2131099931;

  // aapt resource value: 0x7f05011d
  public static final int color_3D4353 = 2131099933;

  // aapt resource value: 0x7f05011e
  public static final int color_EDEEF1 = 2131099934;

  // aapt resource value: 0x7f05011f
  public static final int color_F8537B = 2131099935;

  // aapt resource value: 0x7f050120
  public static final int corner_color = 2131099936;

  // aapt resource value: 0x7f050124
  public static final int dark_background = 2131099940;

  // aapt resource value: 0x7f050125
  public static final int design_bottom_navigation_shadow_color = 2131099941;

  // aapt resource value: 0x7f050126
  public static final int design_box_stroke_color = 2131099942;

  // aapt resource value: 0x7f050127
  public static final int design_dark_default_color_background = 2131099943;

  // aapt resource value: 0x7f050128
  public static final int design_dark_default_color_error = 2131099944;

  // aapt resource value: 0x7f050129
  public static final int design_dark_default_color_on_background = 2131099945;

  // aapt resource value: 0x7f05012a
  public static final int design_dark_default_color_on_error = 2131099946;

  // aapt resource value: 0x7f05012b
  public static final int design_dark_default_color_on_primary = 2131099947;

  // aapt resource value: 0x7f05012c
  public static final int design_dark_default_color_on_secondary = 2131099948;

  // aapt resource value: 0x7f05012d
  public static final int design_dark_default_color_on_surface = 2131099949;

  // aapt resource value: 0x7f05012e
  public static final int design_dark_default_color_primary = 2131099950;

  // aapt resource value: 0x7f05012f
  public static final int design_dark_default_color_primary_dark = 2131099951;

  // aapt resource value: 0x7f050130
  public static final int design_dark_default_color_primary_variant = 2131099952;

  // aapt resource value: 0x7f050131
  public static final int design_dark_default_color_secondary = 2131099953;

  // aapt resource value: 0x7f050132
  public static final int design_dark_default_color_secondary_variant = 2131099954;

  // aapt resource value: 0x7f050133
  public static final int design_dark_default_color_surface = 2131099955;

  // aapt resource value: 0x7f050134
  public static final int design_default_color_background = 2131099956;

  // aapt resource value: 0x7f050135
  public static final int design_default_color_error = 2131099957;

  // aapt resource value: 0x7f050136
  public static final int design_default_color_on_background = 2131099958;

  // aapt resource value: 0x7f050137
  public static final int design_default_color_on_error = 2131099959;

  // aapt resource value: 0x7f050138
  public static final int design_default_color_on_primary = 2131099960;

  // aapt resource value: 0x7f050139
  public static final int design_default_color_on_secondary = 2131099961;

  // aapt resource value: 0x7f05013a
  public static final int design_default_color_on_surface = 2131099962;

  // aapt resource value: 0x7f05013b
  public static final int design_default_color_primary = 2131099963;

  // aapt resource value: 0x7f05013c
  public static final int design_default_color_primary_dark = 2131099964;

  // aapt resource value: 0x7f05013d
  public static final int design_default_color_primary_variant = 2131099965;

  // aapt resource value: 0x7f05013e
  public static final int design_default_color_secondary = 2131099966;

  // aapt resource value: 0x7f05013f
  public static final int design_default_color_secondary_variant = 2131099967;

  // aapt resource value: 0x7f050140
  public static final int design_default_color_surface = 2131099968;

  // aapt resource value: 0x7f050141
  public static final int design_error = 2131099969;

  // aapt resource value: 0x7f050142
  public static final int design_fab_shadow_end_color = 2131099970;

  // aapt resource value: 0x7f050143
  public static final int design_fab_shadow_mid_color = 2131099971;

  // aapt resource value: 0x7f050144
  public static final int design_fab_shadow_start_color = 2131099972;

  // aapt resource value: 0x7f050145
  public static final int design_fab_stroke_end_inner_color = 2131099973;

  // aapt resource value: 0x7f050146
  public static final int design_fab_stroke_end_outer_color = 2131099974;

  // aapt resource value: 0x7f050147
  public static final int design_fab_stroke_top_inner_color = 2131099975;

  // aapt resource value: 0x7f050148
  public static final int design_fab_stroke_top_outer_color = 2131099976;

  // aapt resource value: 0x7f050149
  public static final int design_icon_tint = 2131099977;

  // aapt resource value: 0x7f05014a
  public static final int design_snackbar_background_color = 2131099978;

  // aapt resource value: 0x7f05014b
  public static final int dim_foreground_disabled_material_dark = 2131099979;

  // aapt resource value: 0x7f05014c
  public static final int dim_foreground_disabled_material_light = 2131099980;

  // aapt resource value: 0x7f05014d
  public static final int dim_foreground_material_dark = 2131099981;

  // aapt resource value: 0x7f05014e
  public static final int dim_foreground_material_light = 2131099982;

  // aapt resource value: 0x7f05014f
  public static final int divider = 2131099983;

  // aapt resource value: 0x7f050150
  public static final int dividerColor = 2131099984;

  // aapt resource value: 0x7f050151
  public static final int error_color_material_dark = 2131099985;

  // aapt resource value: 0x7f050152
  public static final int error_color_material_light = 2131099986;

  // aapt resource value: 0x7f05015d
  public static final int foreground_material_dark = 2131099997;

  // aapt resource value: 0x7f05015e
  public static final int foreground_material_light = 2131099998;

  // aapt resource value: 0x7f05015f
  public static final int green = 2131099999;

  // aapt resource value: 0x7f050160
  public static final int highlighted_text_material_dark = 2131100000;

  // aapt resource value: 0x7f050161
  public static final int highlighted_text_material_light = 2131100001;

  // aapt resource value: 0x7f050162
  public static final int homeColor = 2131100002;

  // aapt resource value: 0x7f050163
  public static final int home_tab_button = 2131100003;

  // aapt resource value: 0x7f050164
  public static final int home_tab_color = 2131100004;

  // aapt resource value: 0x7f050165
  public static final int home_tab_color_selected = 2131100005;

  // aapt resource value: 0x7f050166
  public static final int home_tab_dark = 2131100006;

  // aapt resource value: 0x7f050167
  public static final int input_title_line_color = 2131100007;

  // aapt resource value: 0x7f050168
  public static final int laser_color = 2131100008;

  // aapt resource value: 0x7f050169
  public static final int list_bottom_text_bg = 2131100009;

  // aapt resource value: 0x7f05016a
  public static final int login_button = 2131100010;

  // aapt resource value: 0x7f05016c
  public static final int marqueeBackColor = 2131100012;

  // aapt resource value: 0x7f05016d
  public static final int marqueeFontColor = 2131100013;

  // aapt resource value: 0x7f05016e
  public static final int material_blue_grey_800 = 2131100014;

  // aapt resource value: 0x7f05016f
  public static final int material_blue_grey_900 = 2131100015;

  // aapt resource value: 0x7f050170
  public static final int material_blue_grey_950 = 2131100016;

  // aapt resource value: 0x7f050171
  public static final int material_deep_teal_200 = 2131100017;

  // aapt resource value: 0x7f050172
  public static final int material_deep_teal_500 = 2131100018;

  // aapt resource value: 0x7f050173
  public static final int material_grey_100 = 2131100019;

  // aapt resource value: 0x7f050174
  public static final int material_grey_300 = 2131100020;

  // aapt resource value: 0x7f050175
  public static final int material_grey_50 = 2131100021;

  // aapt resource value: 0x7f050176
  public static final int material_grey_600 = 2131100022;

  // aapt resource value: 0x7f050177
  public static final int material_grey_800 = 2131100023;

  // aapt resource value: 0x7f050178
  public static final int material_grey_850 = 2131100024;

  // aapt resource value: 0x7f050179
  public static final int material_grey_900 = 2131100025;

  // aapt resource value: 0x7f05017a
  public static final int material_on_background_disabled = 2131100026;

  // aapt resource value: 0x7f05017b
  public static final int material_on_background_emphasis_high_type = 2131100027;

  // aapt resource value: 0x7f05017c
  public static final int material_on_background_emphasis_medium = 2131100028;

  // aapt resource value: 0x7f05017d
  public static final int material_on_primary_disabled = 2131100029;

  // aapt resource value: 0x7f05017e
  public static final int material_on_primary_emphasis_high_type = 2131100030;

  // aapt resource value: 0x7f05017f
  public static final int material_on_primary_emphasis_medium = 2131100031;

  // aapt resource value: 0x7f050180
  public static final int material_on_surface_disabled = 2131100032;

  // aapt resource value: 0x7f050181
  public static final int material_on_surface_emphasis_high_type = 2131100033;

  // aapt resource value: 0x7f050182
  public static final int material_on_surface_emphasis_medium = 2131100034;

  // aapt resource value: 0x7f050183
  public static final int mtrl_bottom_nav_colored_item_tint = 2131100035;

  // aapt resource value: 0x7f050184
  public static final int mtrl_bottom_nav_colored_ripple_color = 2131100036;

  // aapt resource value: 0x7f050185
  public static final int mtrl_bottom_nav_item_tint = 2131100037;

  // aapt resource value: 0x7f050186
  public static final int mtrl_bottom_nav_ripple_color = 2131100038;

  // aapt resource value: 0x7f050187
  public static final int mtrl_btn_bg_color_selector = 2131100039;

  // aapt resource value: 0x7f050188
  public static final int mtrl_btn_ripple_color = 2131100040;

  // aapt resource value: 0x7f050189
  public static final int mtrl_btn_stroke_color_selector = 2131100041;

  // aapt resource value: 0x7f05018a
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131100042;

  // aapt resource value: 0x7f05018b
  public static final int mtrl_btn_text_btn_ripple_color = 2131100043;

  // aapt resource value: 0x7f05018c
  public static final int mtrl_btn_text_color_disabled = 2131100044;

  // aapt resource value: 0x7f05018d
  public static final int mtrl_btn_text_color_selector = 2131100045;

  // aapt resource value: 0x7f05018e
  public static final int mtrl_btn_transparent_bg_color = 2131100046;

  // aapt resource value: 0x7f05018f
  public static final int mtrl_calendar_item_stroke_color = 2131100047;

  // aapt resource value: 0x7f050190
  public static final int mtrl_calendar_selected_range = 2131100048;

  // aapt resource value: 0x7f050191
  public static final int mtrl_card_view_foreground = 2131100049;

  // aapt resource value: 0x7f050192
  public static final int mtrl_card_view_ripple = 2131100050;

  // aapt resource value: 0x7f050193
  public static final int mtrl_chip_background_color = 2131100051;

  // aapt resource value: 0x7f050194
  public static final int mtrl_chip_close_icon_tint = 2131100052;

  // aapt resource value: 0x7f050195
  public static final int mtrl_chip_ripple_color = 2131100053;

  // aapt resource value: 0x7f050196
  public static final int mtrl_chip_surface_color = 2131100054;

  // aapt resource value: 0x7f050197
  public static final int mtrl_chip_text_color = 2131100055;

  // aapt resource value: 0x7f050198
  public static final int mtrl_choice_chip_background_color = 2131100056;

  // aapt resource value: 0x7f050199
  public static final int mtrl_choice_chip_ripple_color = 2131100057;

  // aapt resource value: 0x7f05019a
  public static final int mtrl_choice_chip_text_color = 2131100058;

  // aapt resource value: 0x7f05019b
  public static final int mtrl_error = 2131100059;

  // aapt resource value: 0x7f05019c
  public static final int mtrl_extended_fab_bg_color_selector = 2131100060;

  // aapt resource value: 0x7f05019d
  public static final int mtrl_extended_fab_ripple_color = 2131100061;

  // aapt resource value: 0x7f05019e
  public static final int mtrl_extended_fab_text_color_selector = 2131100062;

  // aapt resource value: 0x7f05019f
  public static final int mtrl_fab_ripple_color = 2131100063;

  // aapt resource value: 0x7f0501a0
  public static final int mtrl_filled_background_color = 2131100064;

  // aapt resource value: 0x7f0501a1
  public static final int mtrl_filled_icon_tint = 2131100065;

  // aapt resource value: 0x7f0501a2
  public static final int mtrl_filled_stroke_color = 2131100066;

  // aapt resource value: 0x7f0501a3
  public static final int mtrl_indicator_text_color = 2131100067;

  // aapt resource value: 0x7f0501a4
  public static final int mtrl_navigation_item_background_color = 2131100068;

  // aapt resource value: 0x7f0501a5
  public static final int mtrl_navigation_item_icon_tint = 2131100069;

  // aapt resource value: 0x7f0501a6
  public static final int mtrl_navigation_item_text_color = 2131100070;

  // aapt resource value: 0x7f0501a7
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100071;

  // aapt resource value: 0x7f0501a8
  public static final int mtrl_outlined_icon_tint = 2131100072;

  // aapt resource value: 0x7f0501a9
  public static final int mtrl_outlined_stroke_color = 2131100073;

  // aapt resource value: 0x7f0501aa
  public static final int mtrl_popupmenu_overlay_color = 2131100074;

  // aapt resource value: 0x7f0501ab
  public static final int mtrl_scrim_color = 2131100075;

  // aapt resource value: 0x7f0501ac
  public static final int mtrl_tabs_colored_ripple_color = 2131100076;

  // aapt resource value: 0x7f0501ad
  public static final int mtrl_tabs_icon_color_selector = 2131100077;

  // aapt resource value: 0x7f0501ae
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100078;

  // aapt resource value: 0x7f0501af
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100079;

  // aapt resource value: 0x7f0501b0
  public static final int mtrl_tabs_ripple_color = 2131100080;

  // aapt resource value: 0x7f0501b1
  public static final int mtrl_text_btn_text_color_selector = 2131100081;

  // aapt resource value: 0x7f0501b2
  public static final int mtrl_textinput_default_box_stroke_color = 2131100082;

  // aapt resource value: 0x7f0501b3
  public static final int mtrl_textinput_disabled_color = 2131100083;

  // aapt resource value: 0x7f0501b4
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100084;

  // aapt resource value: 0x7f0501b5
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100085;

  // aapt resource value: 0x7f0501b6
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100086;

  // aapt resource value: 0x7f0501b7
  public static final int navigation_bar_color = 2131100087;

  // aapt resource value: 0x7f0501b8
  public static final int notification_action_color_filter = 2131100088;

  // aapt resource value: 0x7f0501b9
  public static final int notification_icon_bg_color = 2131100089;

  // aapt resource value: 0x7f0501bb
  public static final int primary_dark_material_dark = 2131100091;

  // aapt resource value: 0x7f0501bc
  public static final int primary_dark_material_light = 2131100092;

  // aapt resource value: 0x7f0501bd
  public static final int primary_material_dark = 2131100093;

  // aapt resource value: 0x7f0501be
  public static final int primary_material_light = 2131100094;

  // aapt resource value: 0x7f0501bf
  public static final int primary_text_default_material_dark = 2131100095;

  // aapt resource value: 0x7f0501c0
  public static final int primary_text_default_material_light = 2131100096;

  // aapt resource value: 0x7f0501c1
  public static final int primary_text_disabled_material_dark = 2131100097;

  // aapt resource value: 0x7f0501c2
  public static final int primary_text_disabled_material_light = 2131100098;

  // aapt resource value: 0x7f0501c3
  public static final int radio_border_color = 2131100099;

  // aapt resource value: 0x7f0501c4
  public static final int radio_text_color = 2131100100;

  // aapt resource value: 0x7f0501c6
  public static final int result_point_color = 2131100102;

  // aapt resource value: 0x7f0501c7
  public static final int result_view = 2131100103;

  // aapt resource value: 0x7f0501c8
  public static final int ripple_material_dark = 2131100104;

  // aapt resource value: 0x7f0501c9
  public static final int ripple_material_light = 2131100105;

  // aapt resource value: 0x7f0501ca
  public static final int secondary_text_default_material_dark = 2131100106;

  // aapt resource value: 0x7f0501cb
  public static final int secondary_text_default_material_light = 2131100107;

  // aapt resource value: 0x7f0501cc
  public static final int secondary_text_disabled_material_dark = 2131100108;

  // aapt resource value: 0x7f0501cd
  public static final int secondary_text_disabled_material_light = 2131100109;

  // aapt resource value: 0x7f0501ce
  public static final int select_color = 2131100110;

  // aapt resource value: 0x7f0501d9
  public static final int splashColor = 2131100121;

  // aapt resource value: 0x7f0501da
  public static final int splashFontColor = 2131100122;

  // aapt resource value: 0x7f0501db
  public static final int star_background_color = 2131100123;

  // aapt resource value: 0x7f0501de
  public static final int switch_thumb_disabled_material_dark = 2131100126;

  // aapt resource value: 0x7f0501df
  public static final int switch_thumb_disabled_material_light = 2131100127;

  // aapt resource value: 0x7f0501e0
  public static final int switch_thumb_material_dark = 2131100128;

  // aapt resource value: 0x7f0501e1
  public static final int switch_thumb_material_light = 2131100129;

  // aapt resource value: 0x7f0501e2
  public static final int switch_thumb_normal_material_dark = 2131100130;

  // aapt resource value: 0x7f0501e3
  public static final int switch_thumb_normal_material_light = 2131100131;

  // aapt resource value: 0x7f0501e4
  public static final int tab_indicator_color = 2131100132;

  // aapt resource value: 0x7f0501e5
  public static final int test_mtrl_calendar_day = 2131100133;

  // aapt resource value: 0x7f0501e6
  public static final int test_mtrl_calendar_day_selected = 2131100134;

  // aapt resource value: 0x7f0501e7
  public static final int text_color_gray = 2131100135;

  // aapt resource value: 0x7f0501e8
  public static final int theme_blue = 2131100136;

  // aapt resource value: 0x7f0501e9
  public static final int theme_color = 2131100137;

  // aapt resource value: 0x7f0501ea
  public static final int titleBackButtonColor = 2131100138;

  // aapt resource value: 0x7f0501eb
  public static final int titleBarColor = 2131100139;

  // aapt resource value: 0x7f0501ec
  public static final int titleBarSubTextColor = 2131100140;

  // aapt resource value: 0x7f0501ed
  public static final int titleBarTextColor = 2131100141;

  // aapt resource value: 0x7f0501ee
  public static final int tooltip_background_dark = 2131100142;

  // aapt resource value: 0x7f0501ef
  public static final int tooltip_background_light = 2131100143;

  // aapt resource value: 0x7f0501f0
  public static final int transparent = 2131100144;

  // aapt resource value: 0x7f0501f1
  public static final int viewfinder_frame = 2131100145;

  // aapt resource value: 0x7f0501f2
  public static final int viewfinder_mask = 2131100146;

  // aapt resource value: 0x7f0501f3
  public static final int voice_normal = 2131100147;

  // aapt resource value: 0x7f0501f4
  public static final int voice_pressed = 2131100148;

  // aapt resource value: 0x7f0501f6
  public static final int windBackgroundColor = 2131100150;

  // aapt resource value: 0x7f0501f7
  public static final int windowBackground = 2131100151;

  // aapt resource value: 0x7f0501f8
  public static final int x_recycler_color_loading_color1 = 2131100152;

  // aapt resource value: 0x7f0501f9
  public static final int x_recycler_color_loading_color2 = 2131100153;

  // aapt resource value: 0x7f0501fa
  public static final int x_recycler_color_loading_color3 = 2131100154;

  // aapt resource value: 0x7f0501fb
  public static final int x_recycler_color_text_gray = 2131100155;

  // aapt resource value: 0x7f0500fb
  public static final int backgroundColor = 2131099899;

  // aapt resource value: 0x7f050100
  public static final int black = 2131099904;

  // aapt resource value: 0x7f050109
  public static final int buttonUnValid = 2131099913;

  // aapt resource value: 0x7f050121
  public static final int darkColor = 2131099937;

  // aapt resource value: 0x7f050122
  public static final int darkColor1 = 2131099938;

  // aapt resource value: 0x7f050123
  public static final int darkColor2 = 2131099939;

  // aapt resource value: 0x7f05015b
  public static final int fontColor = 2131099995;

  // aapt resource value: 0x7f05015c
  public static final int font_blue = 2131099996;

  // aapt resource value: 0x7f05016b
  public static final int mainColor = 2131100011;

  // aapt resource value: 0x7f0501c5
  public static final int read_dot_bg = 2131100101;

  // aapt resource value: 0x7f0501dc
  public static final int status_bar_color = 2131100124;

  // aapt resource value: 0x7f0501f5
  public static final int white = 2131100149;
}
