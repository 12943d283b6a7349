/*
 * Maps Android layout resource ids and view tags to the binding classes that wrap inflated views
 * in this package. getDataBinder looks up a layout id in INTERNAL_LAYOUT_ID_LOOKUP to get an
 * internal number from 1 to 56. It checks the root view's tag, then hands off to one of two switch
 * methods, split by blocks of fifty, which confirm the tag names the same layout and construct the
 * matching binding. getLayoutId works in the other direction, from a tag string to a layout id,
 * and convertBrIdToString turns a binding variable id into its name. All tables are static, filled
 * once in static initializers, shared by every instance and only read afterwards.
 */
package com.sq.tool.dubbing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.databinding.ActivityAudioFilesMergeBindingImpl;
import com.sq.tool.dubbing.databinding.ActivityAudioSplitBindingImpl;
import com.sq.tool.dubbing.databinding.ActivityMgcCheckBindingImpl;
import com.sq.tool.dubbing.databinding.ActivityPolyBindingImpl;
import com.sq.tool.dubbing.databinding.ActivityVoiceTranslateBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentAnchorBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentFileBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentHomeHcTwoBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentImportFileListBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentMineBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentTextBgmBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentTextQxTemplateBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentTextTemplateBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentToolOtherBindingImpl;
import com.sq.tool.dubbing.databinding.FragmentWjFileListBindingImpl;
import com.sq.tool.dubbing.databinding.ItemSelectOnlineMusicHomeBindingImpl;
import com.sq.tool.dubbing.databinding.ItemTagsBindingImpl;
import com.sq.tool.dubbing.databinding.ItemTextTemplateBindingImpl;
import com.sq.tool.dubbing.databinding.ItemTranslateBindingImpl;
import com.sq.tool.dubbing.databinding.ItemUsercenterBindingImpl;
import com.sq.tool.dubbing.databinding.ItemVoiceBgBindingImpl;
import com.sq.tool.dubbing.databinding.ItemVoiceQxBgBindingImpl;
import com.sq.tool.dubbing.databinding.ItemVoiceYxBgBindingImpl;
import com.sq.tool.dubbing.databinding.RechargeTqBgBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityAboutBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityAccountSafeBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityAudioCutBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityAudioRealtimeTranscriberOtherBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityAudioToolBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityBatchFilesHandleBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityCancelH5BindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityFeedBackBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityFileItemDetailBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityFileManagerBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityHcBgmBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityImportAudioOtherBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityMainBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivitySetBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivitySmsLoginOtherBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivitySwitchVoiceSpeakerBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityTqListBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityTxtToVoiceBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityVoiceTextTemplateBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityWebBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityWelcomeBindingImpl;
import com.sq.tool.dubbing.databinding.SqActivityYxBgmBindingImpl;
import com.sq.tool.dubbing.databinding.SqAudioItemImportBindingImpl;
import com.sq.tool.dubbing.databinding.SqFileItemBindingImpl;
import com.sq.tool.dubbing.databinding.SqFileItemSelectBindingImpl;
import com.sq.tool.dubbing.databinding.SqFileShareItemBindingImpl;
import com.sq.tool.dubbing.databinding.SqFileWjItemBindingImpl;
import com.sq.tool.dubbing.databinding.TakeVipLayoutBindingImpl;
import com.sq.tool.dubbing.databinding.ToolsAudioBindingImpl;
import com.sq.tool.dubbing.databinding.ToolsHotRecommendOtherBindingImpl;
import com.sq.tool.dubbing.databinding.UserIconsBindingImpl;
import com.sq.tool.dubbing.databinding.ViewSearchFakeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout needs four entries kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method whose block of fifty holds that constant,
 * and a tag key in InnerLayoutIdLookup. Leaving one of them out makes that layout come back as
 * null from getDataBinder or as 0 from getLayoutId instead of a binding or resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key that was
   * never put, and getDataBinder relies on a positive number to mean the layout is handled here.
   */
  private static final int LAYOUT_ACTIVITYAUDIOFILESMERGE = 1;

  private static final int LAYOUT_ACTIVITYAUDIOSPLIT = 2;

  private static final int LAYOUT_ACTIVITYMGCCHECK = 3;

  private static final int LAYOUT_ACTIVITYPOLY = 4;

  private static final int LAYOUT_ACTIVITYVOICETRANSLATE = 5;

  private static final int LAYOUT_FRAGMENTANCHOR = 6;

  private static final int LAYOUT_FRAGMENTFILE = 7;

  private static final int LAYOUT_FRAGMENTHOMEHCTWO = 8;

  private static final int LAYOUT_FRAGMENTIMPORTFILELIST = 9;

  private static final int LAYOUT_FRAGMENTMINE = 10;

  private static final int LAYOUT_FRAGMENTTEXTBGM = 11;

  private static final int LAYOUT_FRAGMENTTEXTQXTEMPLATE = 12;

  private static final int LAYOUT_FRAGMENTTEXTTEMPLATE = 13;

  private static final int LAYOUT_FRAGMENTTOOLOTHER = 14;

  private static final int LAYOUT_FRAGMENTWJFILELIST = 15;

  private static final int LAYOUT_ITEMSELECTONLINEMUSICHOME = 16;

  private static final int LAYOUT_ITEMTAGS = 17;

  private static final int LAYOUT_ITEMTEXTTEMPLATE = 18;

  private static final int LAYOUT_ITEMTRANSLATE = 19;

  private static final int LAYOUT_ITEMUSERCENTER = 20;

  private static final int LAYOUT_ITEMVOICEBG = 21;

  private static final int LAYOUT_ITEMVOICEQXBG = 22;

  private static final int LAYOUT_ITEMVOICEYXBG = 23;

  private static final int LAYOUT_RECHARGETQBG = 24;

  private static final int LAYOUT_SQACTIVITYABOUT = 25;

  private static final int LAYOUT_SQACTIVITYACCOUNTSAFE = 26;

  private static final int LAYOUT_SQACTIVITYAUDIOCUT = 27;

  private static final int LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER = 28;

  private static final int LAYOUT_SQACTIVITYAUDIOTOOL = 29;

  private static final int LAYOUT_SQACTIVITYBATCHFILESHANDLE = 30;

  private static final int LAYOUT_SQACTIVITYCANCELH5 = 31;

  private static final int LAYOUT_SQACTIVITYFEEDBACK = 32;

  private static final int LAYOUT_SQACTIVITYFILEITEMDETAIL = 33;

  private static final int LAYOUT_SQACTIVITYFILEMANAGER = 34;

  private static final int LAYOUT_SQACTIVITYHCBGM = 35;

  private static final int LAYOUT_SQACTIVITYIMPORTAUDIOOTHER = 36;

  /**
   * With 37, the sq_activity_main layout sits in the first block, since (37 - 1) / 50 = 0, so its
   * case lives in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SQACTIVITYMAIN = 37;

  private static final int LAYOUT_SQACTIVITYSET = 38;

  private static final int LAYOUT_SQACTIVITYSMSLOGINOTHER = 39;

  private static final int LAYOUT_SQACTIVITYSWITCHVOICESPEAKER = 40;

  private static final int LAYOUT_SQACTIVITYTQLIST = 41;

  private static final int LAYOUT_SQACTIVITYTXTTOVOICE = 42;

  private static final int LAYOUT_SQACTIVITYVOICETEXTTEMPLATE = 43;

  private static final int LAYOUT_SQACTIVITYWEB = 44;

  private static final int LAYOUT_SQACTIVITYWELCOME = 45;

  private static final int LAYOUT_SQACTIVITYYXBGM = 46;

  private static final int LAYOUT_SQAUDIOITEMIMPORT = 47;

  private static final int LAYOUT_SQFILEITEM = 48;

  private static final int LAYOUT_SQFILEITEMSELECT = 49;

  /**
   * 50 is the last number of the first block: (50 - 1) / 50 = 0, so this layout is still built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SQFILESHAREITEM = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1;
   * renumbering a layout across this boundary means moving its case to the other switch method as
   * well.
   */
  private static final int LAYOUT_SQFILEWJITEM = 51;

  private static final int LAYOUT_TAKEVIPLAYOUT = 52;

  private static final int LAYOUT_TOOLSAUDIO = 53;

  private static final int LAYOUT_TOOLSHOTRECOMMENDOTHER = 54;

  private static final int LAYOUT_USERICONS = 55;

  /**
   * 56 is the highest number, and it matches the sizes passed to the SparseIntArray here and the
   * HashMap in InnerLayoutIdLookup; both sizes are only initial capacities.
   */
  private static final int LAYOUT_VIEWSEARCHFAKE = 56;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ numbers above; the table is filled
   * once in the static block below and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one layout resource with its internal number; the order of the puts does not
    // affect lookups, because SparseIntArray keeps its keys sorted for binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_files_merge, LAYOUT_ACTIVITYAUDIOFILESMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_split, LAYOUT_ACTIVITYAUDIOSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mgc_check, LAYOUT_ACTIVITYMGCCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poly, LAYOUT_ACTIVITYPOLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_translate, LAYOUT_ACTIVITYVOICETRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor, LAYOUT_FRAGMENTANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_hc_two, LAYOUT_FRAGMENTHOMEHCTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_file_list, LAYOUT_FRAGMENTIMPORTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_bgm, LAYOUT_FRAGMENTTEXTBGM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_qx_template, LAYOUT_FRAGMENTTEXTQXTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_template, LAYOUT_FRAGMENTTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_other, LAYOUT_FRAGMENTTOOLOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wj_file_list, LAYOUT_FRAGMENTWJFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_online_music_home, LAYOUT_ITEMSELECTONLINEMUSICHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tags, LAYOUT_ITEMTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_template, LAYOUT_ITEMTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_translate, LAYOUT_ITEMTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_usercenter, LAYOUT_ITEMUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_bg, LAYOUT_ITEMVOICEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_qx_bg, LAYOUT_ITEMVOICEQXBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_yx_bg, LAYOUT_ITEMVOICEYXBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_tq_bg, LAYOUT_RECHARGETQBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_about, LAYOUT_SQACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_account_safe, LAYOUT_SQACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_audio_cut, LAYOUT_SQACTIVITYAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_audio_realtime_transcriber_other, LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_audio_tool, LAYOUT_SQACTIVITYAUDIOTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_batch_files_handle, LAYOUT_SQACTIVITYBATCHFILESHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_cancel_h5, LAYOUT_SQACTIVITYCANCELH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_feed_back, LAYOUT_SQACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_file_item_detail, LAYOUT_SQACTIVITYFILEITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_file_manager, LAYOUT_SQACTIVITYFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_hc_bgm, LAYOUT_SQACTIVITYHCBGM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_import_audio_other, LAYOUT_SQACTIVITYIMPORTAUDIOOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_main, LAYOUT_SQACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_set, LAYOUT_SQACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_sms_login_other, LAYOUT_SQACTIVITYSMSLOGINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_switch_voice_speaker, LAYOUT_SQACTIVITYSWITCHVOICESPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_tq_list, LAYOUT_SQACTIVITYTQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_txt_to_voice, LAYOUT_SQACTIVITYTXTTOVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_voice_text_template, LAYOUT_SQACTIVITYVOICETEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_web, LAYOUT_SQACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_welcome, LAYOUT_SQACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_activity_yx_bgm, LAYOUT_SQACTIVITYYXBGM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_audio_item_import, LAYOUT_SQAUDIOITEMIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_file_item, LAYOUT_SQFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_file_item_select, LAYOUT_SQFILEITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_file_share_item, LAYOUT_SQFILESHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sq_file_wj_item, LAYOUT_SQFILEWJITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.take_vip_layout, LAYOUT_TAKEVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tools_audio, LAYOUT_TOOLSAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tools_hot_recommend_other, LAYOUT_TOOLSHOTRECOMMENDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_icons, LAYOUT_USERICONS);
    // This is the last put, covering number 56; a layout whose id is not put here gives 0 on
    // lookup and is treated as unhandled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_fake, LAYOUT_VIEWSEARCHFAKE);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the tag against the single
   * tag string that layout's root is expected to carry, formed as layout/<name>_0, and constructs
   * that layout's binding on a match. A tag belonging to any other layout raises
   * IllegalArgumentException naming the received tag. A number with no case falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value taken from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id, so the
    // cases switch on the small LAYOUT_ numbers.
    switch(internalId) {
      // R.layout.activity_audio_files_merge maps to 1, and (1 - 1) / 50 = 0 routes it to this
      // method.
      case  LAYOUT_ACTIVITYAUDIOFILESMERGE: {
        // Calling equals on the string literal means the test cannot throw whatever object the tag
        // is; a non-matching object, such as an Integer, simply fails the comparison and leads to
        // the exception below.
        if ("layout/activity_audio_files_merge_0".equals(tag)) {
          // The new binding receives the same component and root view that were passed to
          // getDataBinder; nothing is cached here, so every call constructs a fresh binding
          // object.
          return new ActivityAudioFilesMergeBindingImpl(component, view);
        }
        // Reaching this line means the layout id and the view's tag disagree, for example a view
        // tagged layout/fragment_file_0 passed with the layout id of activity_audio_files_merge;
        // string concatenation puts the tag's toString into the message.
        throw new IllegalArgumentException("The tag for activity_audio_files_merge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSPLIT: {
        if ("layout/activity_audio_split_0".equals(tag)) {
          return new ActivityAudioSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_split is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMGCCHECK: {
        if ("layout/activity_mgc_check_0".equals(tag)) {
          return new ActivityMgcCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mgc_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOLY: {
        if ("layout/activity_poly_0".equals(tag)) {
          return new ActivityPolyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poly is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICETRANSLATE: {
        if ("layout/activity_voice_translate_0".equals(tag)) {
          return new ActivityVoiceTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHOR: {
        if ("layout/fragment_anchor_0".equals(tag)) {
          return new FragmentAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILE: {
        if ("layout/fragment_file_0".equals(tag)) {
          return new FragmentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
      }
      // fragment_home_hc_two is number 8, and (8 - 1) / 50 = 0 keeps it in this method like every
      // other number up to 50.
      case  LAYOUT_FRAGMENTHOMEHCTWO: {
        if ("layout/fragment_home_hc_two_0".equals(tag)) {
          return new FragmentHomeHcTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_hc_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPORTFILELIST: {
        if ("layout/fragment_import_file_list_0".equals(tag)) {
          return new FragmentImportFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import_file_list is invalid. Received: " + tag);
      }
      // fragment_mine is number 10; its tag must be exactly layout/fragment_mine_0, so a different
      // suffix is rejected just like another layout's tag.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTBGM: {
        if ("layout/fragment_text_bgm_0".equals(tag)) {
          return new FragmentTextBgmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_bgm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTQXTEMPLATE: {
        if ("layout/fragment_text_qx_template_0".equals(tag)) {
          return new FragmentTextQxTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_qx_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTTEMPLATE: {
        if ("layout/fragment_text_template_0".equals(tag)) {
          return new FragmentTextTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLOTHER: {
        if ("layout/fragment_tool_other_0".equals(tag)) {
          return new FragmentToolOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWJFILELIST: {
        if ("layout/fragment_wj_file_list_0".equals(tag)) {
          return new FragmentWjFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wj_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTONLINEMUSICHOME: {
        if ("layout/item_select_online_music_home_0".equals(tag)) {
          return new ItemSelectOnlineMusicHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_online_music_home is invalid. Received: " + tag);
      }
      // item_tags is number 17; the same tag string appears as a key in InnerLayoutIdLookup, which
      // lets getLayoutId map it back to R.layout.item_tags.
      case  LAYOUT_ITEMTAGS: {
        if ("layout/item_tags_0".equals(tag)) {
          return new ItemTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXTTEMPLATE: {
        if ("layout/item_text_template_0".equals(tag)) {
          return new ItemTextTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSLATE: {
        if ("layout/item_translate_0".equals(tag)) {
          return new ItemTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCENTER: {
        if ("layout/item_usercenter_0".equals(tag)) {
          return new ItemUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_usercenter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICEBG: {
        if ("layout/item_voice_bg_0".equals(tag)) {
          return new ItemVoiceBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICEQXBG: {
        if ("layout/item_voice_qx_bg_0".equals(tag)) {
          return new ItemVoiceQxBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_qx_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICEYXBG: {
        if ("layout/item_voice_yx_bg_0".equals(tag)) {
          return new ItemVoiceYxBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_yx_bg is invalid. Received: " + tag);
      }
      // recharge_tq_bg is number 24; as in every case, a match returns at once, so the exception
      // line is reached only on a mismatch.
      case  LAYOUT_RECHARGETQBG: {
        if ("layout/recharge_tq_bg_0".equals(tag)) {
          return new RechargeTqBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_tq_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYABOUT: {
        if ("layout/sq_activity_about_0".equals(tag)) {
          return new SqActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYACCOUNTSAFE: {
        if ("layout/sq_activity_account_safe_0".equals(tag)) {
          return new SqActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYAUDIOCUT: {
        if ("layout/sq_activity_audio_cut_0".equals(tag)) {
          return new SqActivityAudioCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_audio_cut is invalid. Received: " + tag);
      }
      // Number 28 has the longest tag string; the comparison is exact and case-sensitive, so the
      // whole name must match character for character.
      case  LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER: {
        if ("layout/sq_activity_audio_realtime_transcriber_other_0".equals(tag)) {
          return new SqActivityAudioRealtimeTranscriberOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_audio_realtime_transcriber_other is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYAUDIOTOOL: {
        if ("layout/sq_activity_audio_tool_0".equals(tag)) {
          return new SqActivityAudioToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_audio_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYBATCHFILESHANDLE: {
        if ("layout/sq_activity_batch_files_handle_0".equals(tag)) {
          return new SqActivityBatchFilesHandleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_batch_files_handle is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYCANCELH5: {
        if ("layout/sq_activity_cancel_h5_0".equals(tag)) {
          return new SqActivityCancelH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_cancel_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYFEEDBACK: {
        if ("layout/sq_activity_feed_back_0".equals(tag)) {
          return new SqActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYFILEITEMDETAIL: {
        if ("layout/sq_activity_file_item_detail_0".equals(tag)) {
          return new SqActivityFileItemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_file_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYFILEMANAGER: {
        if ("layout/sq_activity_file_manager_0".equals(tag)) {
          return new SqActivityFileManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_file_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYHCBGM: {
        if ("layout/sq_activity_hc_bgm_0".equals(tag)) {
          return new SqActivityHcBgmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_hc_bgm is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYIMPORTAUDIOOTHER: {
        if ("layout/sq_activity_import_audio_other_0".equals(tag)) {
          return new SqActivityImportAudioOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_import_audio_other is invalid. Received: " + tag);
      }
      // sq_activity_main is number 37; (37 - 1) / 50 = 0 places it here.
      case  LAYOUT_SQACTIVITYMAIN: {
        if ("layout/sq_activity_main_0".equals(tag)) {
          return new SqActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYSET: {
        if ("layout/sq_activity_set_0".equals(tag)) {
          return new SqActivitySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_set is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYSMSLOGINOTHER: {
        if ("layout/sq_activity_sms_login_other_0".equals(tag)) {
          return new SqActivitySmsLoginOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_sms_login_other is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYSWITCHVOICESPEAKER: {
        if ("layout/sq_activity_switch_voice_speaker_0".equals(tag)) {
          return new SqActivitySwitchVoiceSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_switch_voice_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYTQLIST: {
        if ("layout/sq_activity_tq_list_0".equals(tag)) {
          return new SqActivityTqListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_tq_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYTXTTOVOICE: {
        if ("layout/sq_activity_txt_to_voice_0".equals(tag)) {
          return new SqActivityTxtToVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_txt_to_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYVOICETEXTTEMPLATE: {
        if ("layout/sq_activity_voice_text_template_0".equals(tag)) {
          return new SqActivityVoiceTextTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_voice_text_template is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYWEB: {
        if ("layout/sq_activity_web_0".equals(tag)) {
          return new SqActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_SQACTIVITYWELCOME: {
        if ("layout/sq_activity_welcome_0".equals(tag)) {
          return new SqActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_welcome is invalid. Received: " + tag);
      }
      // sq_activity_yx_bgm is number 46, four below the end of this method's block.
      case  LAYOUT_SQACTIVITYYXBGM: {
        if ("layout/sq_activity_yx_bgm_0".equals(tag)) {
          return new SqActivityYxBgmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_activity_yx_bgm is invalid. Received: " + tag);
      }
      case  LAYOUT_SQAUDIOITEMIMPORT: {
        if ("layout/sq_audio_item_import_0".equals(tag)) {
          return new SqAudioItemImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_audio_item_import is invalid. Received: " + tag);
      }
      case  LAYOUT_SQFILEITEM: {
        if ("layout/sq_file_item_0".equals(tag)) {
          return new SqFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_file_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SQFILEITEMSELECT: {
        if ("layout/sq_file_item_select_0".equals(tag)) {
          return new SqFileItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_file_item_select is invalid. Received: " + tag);
      }
      // Number 50 is the last case this method serves: (50 - 1) / 50 = 0, while 51 would already
      // belong to internalGetViewDataBinding1.
      case  LAYOUT_SQFILESHAREITEM: {
        if ("layout/sq_file_share_item_0".equals(tag)) {
          return new SqFileShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_file_share_item is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers this switch has no case for, such as 51 to 56. getDataBinder never
    // sends those here, so every call it makes to this method either returns a binding or throws.
    return null;
  }

  /**
   * Applies the same tag check and construction as internalGetViewDataBinding0 to internal numbers
   * 51 to 56, the second block of fifty. The block has room for numbers up to 100 before a third
   * block, and so a third method and dispatch case, would be needed.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // (51 - 1) / 50 = 1, so LAYOUT_SQFILEWJITEM is the first number dispatched to this method.
      case  LAYOUT_SQFILEWJITEM: {
        if ("layout/sq_file_wj_item_0".equals(tag)) {
          return new SqFileWjItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sq_file_wj_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TAKEVIPLAYOUT: {
        if ("layout/take_vip_layout_0".equals(tag)) {
          return new TakeVipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for take_vip_layout is invalid. Received: " + tag);
      }
      // LAYOUT_TOOLSAUDIO is 53, and (53 - 1) / 50 = 1 brings it here.
      case  LAYOUT_TOOLSAUDIO: {
        if ("layout/tools_audio_0".equals(tag)) {
          return new ToolsAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tools_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLSHOTRECOMMENDOTHER: {
        if ("layout/tools_hot_recommend_other_0".equals(tag)) {
          return new ToolsHotRecommendOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tools_hot_recommend_other is invalid. Received: " + tag);
      }
      case  LAYOUT_USERICONS: {
        if ("layout/user_icons_0".equals(tag)) {
          return new UserIconsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_icons is invalid. Received: " + tag);
      }
      // 56 is the highest number: (56 - 1) / 50 = 1, so it stays in this method.
      case  LAYOUT_VIEWSEARCHFAKE: {
        if ("layout/view_search_fake_0".equals(tag)) {
          return new ViewSearchFakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_fake is invalid. Received: " + tag);
      }
    }
    // Numbers 1 to 50 would land here only if this method were called with them; getDataBinder
    // routes those to the other method.
    return null;
  }

  /**
   * Entry point for a single root view. A layout id not in the lookup yields null. A known layout
   * whose root has no tag, or whose tag names another layout, throws instead of returning.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any layout id outside the 56
    // gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The positive test separates handled layouts from unknown ones, which works because the
    // internal numbers start at 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so views of unrelated
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with RuntimeException before any switch runs, so the
        // IllegalArgumentException in the switch methods is raised only for a non-null tag that
        // names another layout.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the numbers into blocks of fifty: 1 to 50 give 0 and 51 to 56 give
      // 1. For example, LAYOUT_SQFILESHAREITEM = 50 gives 49 / 50 = 0, while LAYOUT_USERICONS = 55
      // gives 54 / 50 = 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since every number from 1 to 56 yields
    // block 0 or 1.
    return null;
  }

  /**
   * Variant for a layout whose root is given as an array of views. Any input that does not throw
   * returns null. The only check is that the first view of a known layout carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; tags on the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in the switch methods: turns a tag string such as
   * layout/sq_activity_main_0 into R.layout.sq_activity_main through the HashMap in
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // Any string that was not stored, including one with a suffix other than _0, comes back as
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test; 0 stands for an unknown tag because it is never a
    // valid resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup; SparseArray.get returns null for
   * an id that was not stored, so any id other than 0, 1 or 2 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call. It holds one more mapper, from the androidx databinding base
   * adapters library, that this mapper lists as a dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, built once when the nested class is first used, which
   * is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 holds _all, the name used for a change to every property; ids 1 and 2 are the two
      // named variables below.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModelChild");
      sKeys.put(2, "model");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys are the same strings the switch methods
   * compare against, and its values are R.layout ids, not the internal LAYOUT_ numbers. Like
   * InnerBrLookup, it is filled when the nested class is first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 56 tags listed below; nothing writes to it after the static block finishes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key has the layout/ prefix and the _0 suffix and must match the literal in the
      // corresponding switch case; a key spelled differently would make getLayoutId return 0 for
      // that layout even though getDataBinder still builds its binding.
      sKeys.put("layout/activity_audio_files_merge_0", R.layout.activity_audio_files_merge);
      sKeys.put("layout/activity_audio_split_0", R.layout.activity_audio_split);
      sKeys.put("layout/activity_mgc_check_0", R.layout.activity_mgc_check);
      sKeys.put("layout/activity_poly_0", R.layout.activity_poly);
      sKeys.put("layout/activity_voice_translate_0", R.layout.activity_voice_translate);
      sKeys.put("layout/fragment_anchor_0", R.layout.fragment_anchor);
      sKeys.put("layout/fragment_file_0", R.layout.fragment_file);
      sKeys.put("layout/fragment_home_hc_two_0", R.layout.fragment_home_hc_two);
      sKeys.put("layout/fragment_import_file_list_0", R.layout.fragment_import_file_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_text_bgm_0", R.layout.fragment_text_bgm);
      sKeys.put("layout/fragment_text_qx_template_0", R.layout.fragment_text_qx_template);
      sKeys.put("layout/fragment_text_template_0", R.layout.fragment_text_template);
      sKeys.put("layout/fragment_tool_other_0", R.layout.fragment_tool_other);
      sKeys.put("layout/fragment_wj_file_list_0", R.layout.fragment_wj_file_list);
      sKeys.put("layout/item_select_online_music_home_0", R.layout.item_select_online_music_home);
      sKeys.put("layout/item_tags_0", R.layout.item_tags);
      sKeys.put("layout/item_text_template_0", R.layout.item_text_template);
      sKeys.put("layout/item_translate_0", R.layout.item_translate);
      sKeys.put("layout/item_usercenter_0", R.layout.item_usercenter);
      sKeys.put("layout/item_voice_bg_0", R.layout.item_voice_bg);
      sKeys.put("layout/item_voice_qx_bg_0", R.layout.item_voice_qx_bg);
      sKeys.put("layout/item_voice_yx_bg_0", R.layout.item_voice_yx_bg);
      sKeys.put("layout/recharge_tq_bg_0", R.layout.recharge_tq_bg);
      sKeys.put("layout/sq_activity_about_0", R.layout.sq_activity_about);
      sKeys.put("layout/sq_activity_account_safe_0", R.layout.sq_activity_account_safe);
      sKeys.put("layout/sq_activity_audio_cut_0", R.layout.sq_activity_audio_cut);
      // The longest key; like the others, it maps to its R.layout id directly rather than going
      // through the internal numbering.
      sKeys.put("layout/sq_activity_audio_realtime_transcriber_other_0", R.layout.sq_activity_audio_realtime_transcriber_other);
      sKeys.put("layout/sq_activity_audio_tool_0", R.layout.sq_activity_audio_tool);
      sKeys.put("layout/sq_activity_batch_files_handle_0", R.layout.sq_activity_batch_files_handle);
      sKeys.put("layout/sq_activity_cancel_h5_0", R.layout.sq_activity_cancel_h5);
      sKeys.put("layout/sq_activity_feed_back_0", R.layout.sq_activity_feed_back);
      sKeys.put("layout/sq_activity_file_item_detail_0", R.layout.sq_activity_file_item_detail);
      sKeys.put("layout/sq_activity_file_manager_0", R.layout.sq_activity_file_manager);
      sKeys.put("layout/sq_activity_hc_bgm_0", R.layout.sq_activity_hc_bgm);
      sKeys.put("layout/sq_activity_import_audio_other_0", R.layout.sq_activity_import_audio_other);
      sKeys.put("layout/sq_activity_main_0", R.layout.sq_activity_main);
      sKeys.put("layout/sq_activity_set_0", R.layout.sq_activity_set);
      sKeys.put("layout/sq_activity_sms_login_other_0", R.layout.sq_activity_sms_login_other);
      sKeys.put("layout/sq_activity_switch_voice_speaker_0", R.layout.sq_activity_switch_voice_speaker);
      sKeys.put("layout/sq_activity_tq_list_0", R.layout.sq_activity_tq_list);
      sKeys.put("layout/sq_activity_txt_to_voice_0", R.layout.sq_activity_txt_to_voice);
      sKeys.put("layout/sq_activity_voice_text_template_0", R.layout.sq_activity_voice_text_template);
      sKeys.put("layout/sq_activity_web_0", R.layout.sq_activity_web);
      sKeys.put("layout/sq_activity_welcome_0", R.layout.sq_activity_welcome);
      sKeys.put("layout/sq_activity_yx_bgm_0", R.layout.sq_activity_yx_bgm);
      sKeys.put("layout/sq_audio_item_import_0", R.layout.sq_audio_item_import);
      sKeys.put("layout/sq_file_item_0", R.layout.sq_file_item);
      sKeys.put("layout/sq_file_item_select_0", R.layout.sq_file_item_select);
      sKeys.put("layout/sq_file_share_item_0", R.layout.sq_file_share_item);
      sKeys.put("layout/sq_file_wj_item_0", R.layout.sq_file_wj_item);
      sKeys.put("layout/take_vip_layout_0", R.layout.take_vip_layout);
      sKeys.put("layout/tools_audio_0", R.layout.tools_audio);
      sKeys.put("layout/tools_hot_recommend_other_0", R.layout.tools_hot_recommend_other);
      sKeys.put("layout/user_icons_0", R.layout.user_icons);
      // This is the last of the 56 entries, corresponding to LAYOUT_VIEWSEARCHFAKE = 56 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_search_fake_0", R.layout.view_search_fake);
    }
  }
}
