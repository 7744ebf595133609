/*
 * Connects layout resources to their generated binding classes for the androidx data binding
 * library. A static table turns each R.layout id into a private number from 1 to 23. getDataBinder
 * uses that number to choose the binding class, after checking that the root view's tag matches
 * the expected "layout/<name>_0" string. getLayoutId does the reverse, going from a tag string
 * back to the R.layout id. convertBrIdToString turns BR ids into property names.
 * collectDependencies returns the mappers of two other modules. The lookup table, the switch cases
 * and InnerLayoutIdLookup list the same 23 layouts and have to stay in step.
 */
package com.evvonex.enumerationpad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.databinding.ActivityAuthBindingImpl;
import com.evvonex.enumerationpad.databinding.ActivityMainBindingImpl;
import com.evvonex.enumerationpad.databinding.AddEntryResultPopupBindingImpl;
import com.evvonex.enumerationpad.databinding.AllEntriesDialogPopUpBindingImpl;
import com.evvonex.enumerationpad.databinding.AppendSurveyDialogBindingImpl;
import com.evvonex.enumerationpad.databinding.AppendSurveyItemLayoutBindingImpl;
import com.evvonex.enumerationpad.databinding.CloudConfigFileItemViewBindingImpl;
import com.evvonex.enumerationpad.databinding.DownloadConfigFilesDialogBindingImpl;
import com.evvonex.enumerationpad.databinding.EntryItemViewBindingImpl;
import com.evvonex.enumerationpad.databinding.ExportToCloudPopUpBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentAddNewEntryBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentAllEntriesBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentDataValidationBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentExportBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentForgotPasswordBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentImportConfigFileBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentLoginBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentMainMenuBindingImpl;
import com.evvonex.enumerationpad.databinding.FragmentProfileBindingImpl;
import com.evvonex.enumerationpad.databinding.ImportSurveyListItemBindingImpl;
import com.evvonex.enumerationpad.databinding.MainMenuAllEntriesPopUpBindingImpl;
import com.evvonex.enumerationpad.databinding.PleaseWaitDialogBindingImpl;
import com.evvonex.enumerationpad.databinding.PleaseWaitForSyncDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers begin at 1 and never use 0. SparseIntArray.get returns 0 for a key
   * it does not hold, so 0 is kept free to mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ADDENTRYRESULTPOPUP = 3;

  private static final int LAYOUT_ALLENTRIESDIALOGPOPUP = 4;

  private static final int LAYOUT_APPENDSURVEYDIALOG = 5;

  private static final int LAYOUT_APPENDSURVEYITEMLAYOUT = 6;

  private static final int LAYOUT_CLOUDCONFIGFILEITEMVIEW = 7;

  private static final int LAYOUT_DOWNLOADCONFIGFILESDIALOG = 8;

  private static final int LAYOUT_ENTRYITEMVIEW = 9;

  private static final int LAYOUT_EXPORTTOCLOUDPOPUP = 10;

  private static final int LAYOUT_FRAGMENTADDNEWENTRY = 11;

  private static final int LAYOUT_FRAGMENTALLENTRIES = 12;

  private static final int LAYOUT_FRAGMENTDATAVALIDATION = 13;

  private static final int LAYOUT_FRAGMENTEXPORT = 14;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 15;

  private static final int LAYOUT_FRAGMENTIMPORTCONFIGFILE = 16;

  private static final int LAYOUT_FRAGMENTLOGIN = 17;

  private static final int LAYOUT_FRAGMENTMAINMENU = 18;

  private static final int LAYOUT_FRAGMENTPROFILE = 19;

  private static final int LAYOUT_IMPORTSURVEYLISTITEM = 20;

  private static final int LAYOUT_MAINMENUALLENTRIESPOPUP = 21;

  private static final int LAYOUT_PLEASEWAITDIALOG = 22;

  private static final int LAYOUT_PLEASEWAITFORSYNCDIALOG = 23;

  /**
   * The initial capacity of 23 equals the number of put calls in the static block below, so
   * filling the array needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each line keys the app-wide R.layout id to its private number. Any layout missing here is
    // treated as unknown: getDataBinder returns null for it without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.add_entry_result_popup, LAYOUT_ADDENTRYRESULTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.all_entries_dialog_pop_up, LAYOUT_ALLENTRIESDIALOGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.append_survey_dialog, LAYOUT_APPENDSURVEYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.append_survey_item_layout, LAYOUT_APPENDSURVEYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.cloud_config_file_item_view, LAYOUT_CLOUDCONFIGFILEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.download_config_files_dialog, LAYOUT_DOWNLOADCONFIGFILESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.entry_item_view, LAYOUT_ENTRYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.export_to_cloud_pop_up, LAYOUT_EXPORTTOCLOUDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_add_new_entry, LAYOUT_FRAGMENTADDNEWENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_all_entries, LAYOUT_FRAGMENTALLENTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_data_validation, LAYOUT_FRAGMENTDATAVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_export, LAYOUT_FRAGMENTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_import_config_file, LAYOUT_FRAGMENTIMPORTCONFIGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.import_survey_list_item, LAYOUT_IMPORTSURVEYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.main_menu_all_entries_pop_up, LAYOUT_MAINMENUALLENTRIESPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.please_wait_dialog, LAYOUT_PLEASEWAITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvonex.enumerationpad.R.layout.please_wait_for_sync_dialog, LAYOUT_PLEASEWAITFORSYNCDIALOG);
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not in the
   * table. It throws a RuntimeException when the view has no tag, and an IllegalArgumentException
   * when the tag is not the string expected for that layout. For example, R.layout.fragment_login
   * looks up to 17, so the view's tag must equal "layout/fragment_login_0" or the call throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This skips the tag check for layouts handled elsewhere, so a foreign view with no tag gives
    // null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read as Object and compared with equals. A non-String tag therefore never
      // matches and always ends in the IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value in the lookup table has a case here, so reaching
      // the end of the switch only happens if the table and the cases stop matching, and then the
      // method returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // The constant is placed on the left of equals. The null tag has already been rejected
          // above, so this comparison is only reached with a non-null tag.
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDENTRYRESULTPOPUP: {
          if ("layout/add_entry_result_popup_0".equals(tag)) {
            return new AddEntryResultPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_entry_result_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLENTRIESDIALOGPOPUP: {
          if ("layout/all_entries_dialog_pop_up_0".equals(tag)) {
            return new AllEntriesDialogPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_entries_dialog_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_APPENDSURVEYDIALOG: {
          if ("layout/append_survey_dialog_0".equals(tag)) {
            return new AppendSurveyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for append_survey_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPENDSURVEYITEMLAYOUT: {
          if ("layout/append_survey_item_layout_0".equals(tag)) {
            return new AppendSurveyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for append_survey_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDCONFIGFILEITEMVIEW: {
          if ("layout/cloud_config_file_item_view_0".equals(tag)) {
            return new CloudConfigFileItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_config_file_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCONFIGFILESDIALOG: {
          if ("layout/download_config_files_dialog_0".equals(tag)) {
            return new DownloadConfigFilesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_config_files_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYITEMVIEW: {
          if ("layout/entry_item_view_0".equals(tag)) {
            return new EntryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPORTTOCLOUDPOPUP: {
          if ("layout/export_to_cloud_pop_up_0".equals(tag)) {
            return new ExportToCloudPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for export_to_cloud_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNEWENTRY: {
          if ("layout/fragment_add_new_entry_0".equals(tag)) {
            return new FragmentAddNewEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLENTRIES: {
          if ("layout/fragment_all_entries_0".equals(tag)) {
            return new FragmentAllEntriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_entries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAVALIDATION: {
          if ("layout/fragment_data_validation_0".equals(tag)) {
            return new FragmentDataValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPORT: {
          if ("layout/fragment_export_0".equals(tag)) {
            return new FragmentExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTCONFIGFILE: {
          if ("layout/fragment_import_config_file_0".equals(tag)) {
            return new FragmentImportConfigFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_config_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENU: {
          if ("layout/fragment_main_menu_0".equals(tag)) {
            return new FragmentMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTSURVEYLISTITEM: {
          if ("layout/import_survey_list_item_0".equals(tag)) {
            return new ImportSurveyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_survey_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMENUALLENTRIESPOPUP: {
          if ("layout/main_menu_all_entries_pop_up_0".equals(tag)) {
            return new MainMenuAllEntriesPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_all_entries_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_PLEASEWAITDIALOG: {
          if ("layout/please_wait_dialog_0".equals(tag)) {
            return new PleaseWaitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for please_wait_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLEASEWAITFORSYNCDIALOG: {
          if ("layout/please_wait_for_sync_dialog_0".equals(tag)) {
            return new PleaseWaitForSyncDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for please_wait_for_sync_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this mapper's 23 layouts.
    return null;
  }

  /**
   * This is the overload for a layout whose binding spans several root views. It returns null in
   * every case. The only side effect is a RuntimeException when the layout is known here and the
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids a NullPointerException
    // or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, only this mapper's own layouts, those with a private number
    // above 0, have their tag checked.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag string back into the R.layout id that produced it. It returns 0 for a
   * null tag or any string not among the 23 keys. For example, "layout/entry_item_view_0" gives
   * R.layout.entry_item_view, while "layout/entry_item_view_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The null test comes before unboxing to int, so
    // an unknown tag cannot throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, or null for any id without an entry, since
   * SparseArray.get returns null for missing keys. For example, 12 gives "isLoading", and 28 or -1
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding new instances of the two mappers on every call, sized 2 to match.
   * The androidx data binding library consults these dependency mappers alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evvonex.mapview.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class so it is built only when convertBrIdToString first reads
   * sKeys. Java initialises a nested class on its first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * There are 28 entries for ids 0 to 27. They must match the constants in BR one for one, or
     * convertBrIdToString returns a wrong name or null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "addOrDelete");
      sKeys.put(3, "areThereUnSyncedImages");
      sKeys.put(4, "clientId");
      sKeys.put(5, "clientName");
      sKeys.put(6, "cloudConfigFile");
      sKeys.put(7, "configFile");
      sKeys.put(8, "currentUser");
      sKeys.put(9, "entry");
      sKeys.put(10, "geometryLabel");
      sKeys.put(11, "isChangesMade");
      sKeys.put(12, "isLoading");
      sKeys.put(13, "isUploadingProfilePic");
      sKeys.put(14, "location");
      sKeys.put(15, "noEntries");
      sKeys.put(16, "noOfEntries");
      sKeys.put(17, "noOfSurveys");
      sKeys.put(18, "num");
      sKeys.put(19, "numberOfImagesToSync");
      sKeys.put(20, "properties");
      sKeys.put(21, "save");
      sKeys.put(22, "surveyName");
      sKeys.put(23, "synced");
      sKeys.put(24, "title");
      sKeys.put(25, "type");
      sKeys.put(26, "versionNo");
      sKeys.put(27, "viewModel");
    }
  }

  /**
   * This is the inverse of the tag check in getDataBinder. Its keys are the same 23 tag strings,
   * and its values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Like
   * InnerBrLookup, it is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with requested capacity 23 gets a table of 32 slots and a resize threshold of 24
     * at the default 0.75 load factor. The 23 puts below therefore stay under the threshold and
     * never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_auth_0", com.evvonex.enumerationpad.R.layout.activity_auth);
      sKeys.put("layout/activity_main_0", com.evvonex.enumerationpad.R.layout.activity_main);
      sKeys.put("layout/add_entry_result_popup_0", com.evvonex.enumerationpad.R.layout.add_entry_result_popup);
      sKeys.put("layout/all_entries_dialog_pop_up_0", com.evvonex.enumerationpad.R.layout.all_entries_dialog_pop_up);
      sKeys.put("layout/append_survey_dialog_0", com.evvonex.enumerationpad.R.layout.append_survey_dialog);
      sKeys.put("layout/append_survey_item_layout_0", com.evvonex.enumerationpad.R.layout.append_survey_item_layout);
      sKeys.put("layout/cloud_config_file_item_view_0", com.evvonex.enumerationpad.R.layout.cloud_config_file_item_view);
      sKeys.put("layout/download_config_files_dialog_0", com.evvonex.enumerationpad.R.layout.download_config_files_dialog);
      sKeys.put("layout/entry_item_view_0", com.evvonex.enumerationpad.R.layout.entry_item_view);
      sKeys.put("layout/export_to_cloud_pop_up_0", com.evvonex.enumerationpad.R.layout.export_to_cloud_pop_up);
      sKeys.put("layout/fragment_add_new_entry_0", com.evvonex.enumerationpad.R.layout.fragment_add_new_entry);
      sKeys.put("layout/fragment_all_entries_0", com.evvonex.enumerationpad.R.layout.fragment_all_entries);
      sKeys.put("layout/fragment_data_validation_0", com.evvonex.enumerationpad.R.layout.fragment_data_validation);
      sKeys.put("layout/fragment_export_0", com.evvonex.enumerationpad.R.layout.fragment_export);
      sKeys.put("layout/fragment_forgot_password_0", com.evvonex.enumerationpad.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_import_config_file_0", com.evvonex.enumerationpad.R.layout.fragment_import_config_file);
      sKeys.put("layout/fragment_login_0", com.evvonex.enumerationpad.R.layout.fragment_login);
      sKeys.put("layout/fragment_main_menu_0", com.evvonex.enumerationpad.R.layout.fragment_main_menu);
      sKeys.put("layout/fragment_profile_0", com.evvonex.enumerationpad.R.layout.fragment_profile);
      sKeys.put("layout/import_survey_list_item_0", com.evvonex.enumerationpad.R.layout.import_survey_list_item);
      sKeys.put("layout/main_menu_all_entries_pop_up_0", com.evvonex.enumerationpad.R.layout.main_menu_all_entries_pop_up);
      sKeys.put("layout/please_wait_dialog_0", com.evvonex.enumerationpad.R.layout.please_wait_dialog);
      sKeys.put("layout/please_wait_for_sync_dialog_0", com.evvonex.enumerationpad.R.layout.please_wait_for_sync_dialog);
    }
  }
}
