package com.evdelix.fakeCall;

/**
 * Wrapper class for accessing the generated Resource IDs.
 */
public final class R {
	private R() {}

	public static final class color {
		private color() {}

		public static int black = 0x7f020002;
		public static int purple_200 = 0x7f020007;
		public static int purple_500 = 0x7f020008;
		public static int purple_700 = 0x7f020009;
		public static int teal_200 = 0x7f02000a;
		public static int teal_700 = 0x7f02000b;
		public static int white = 0x7f02000e;
	}

	public static final class drawable {
		private drawable() {}

		public static int ic_launcher_background = 0x7f040006;
		public static int ic_launcher_foreground = 0x7f040007;
		public static int ic_launcher_monochrome = 0x7f040008;
		public static int ic_quick_trigger_phone = 0x7f040009;
	}

	public static final class mipmap {
		private mipmap() {}

		public static int ic_launcher = 0x7f080000;
		public static int ic_launcher_round = 0x7f080001;
	}

	public static final class raw {
		private raw() {}

		public static int fake_voice = 0x7f090000;
	}

	public static final class string {
		private string() {}

		public static int action_add = 0x7f0a0000;
		public static int action_add_mapping = 0x7f0a0001;
		public static int action_apply = 0x7f0a0002;
		public static int action_cancel = 0x7f0a0003;
		public static int action_cancel_call = 0x7f0a0004;
		public static int action_clear_audio = 0x7f0a0005;
		public static int action_create = 0x7f0a0006;
		public static int action_download = 0x7f0a0007;
		public static int action_later = 0x7f0a0008;
		public static int action_open_settings = 0x7f0a0009;
		public static int action_play = 0x7f0a000a;
		public static int action_remove = 0x7f0a000b;
		public static int action_save_as_preset = 0x7f0a000c;
		public static int action_schedule_call = 0x7f0a000d;
		public static int action_select_contact = 0x7f0a000e;
		public static int action_stop = 0x7f0a000f;
		public static int action_update_now = 0x7f0a0010;
		public static int action_use_this_time = 0x7f0a0011;
		public static int app_name = 0x7f0a0013;
		public static int app_subtitle = 0x7f0a0014;
		public static int app_title = 0x7f0a0015;
		public static int audio_preview_hint = 0x7f0a0016;
		public static int audio_preview_title = 0x7f0a0017;
		public static int caller_details_title = 0x7f0a0020;
		public static int caller_mode_contact = 0x7f0a0021;
		public static int caller_mode_manual = 0x7f0a0022;
		public static int cd_back = 0x7f0a0023;
		public static int cd_clear_audio = 0x7f0a0024;
		public static int cd_delete_node = 0x7f0a0025;
		public static int cd_dismiss_update = 0x7f0a0026;
		public static int cd_open_settings = 0x7f0a0027;
		public static int cd_remove_mapping = 0x7f0a0028;
		public static int cd_remove_preset = 0x7f0a0029;
		public static int cd_select_audio = 0x7f0a002a;
		public static int custom_call_sheet_title = 0x7f0a002d;
		public static int default_audio_name = 0x7f0a002e;
		public static int default_caller_name = 0x7f0a002f;
		public static int default_ivr_node_title = 0x7f0a0031;
		public static int default_provider_name = 0x7f0a0033;
		public static int default_recordings_folder = 0x7f0a0034;
		public static int default_selected_audio = 0x7f0a0035;
		public static int default_selected_folder = 0x7f0a0036;
		public static int delay_now = 0x7f0a0037;
		public static int dialog_add_another_node = 0x7f0a0038;
		public static int dialog_add_mapping_title = 0x7f0a0039;
		public static int dialog_digit_label = 0x7f0a003a;
		public static int dialog_new_node_title = 0x7f0a003b;
		public static int dialog_node_title_label = 0x7f0a003c;
		public static int dialog_target_node_label = 0x7f0a003d;
		public static int dialog_update_available_text = 0x7f0a003e;
		public static int dialog_update_available_title = 0x7f0a003f;
		public static int error_exact_alarms_off_subtitle = 0x7f0a0041;
		public static int error_exact_alarms_off_title = 0x7f0a0042;
		public static int error_grant_permissions = 0x7f0a0043;
		public static int exact_time_picker_dialog_title = 0x7f0a0044;
		public static int exact_time_picker_tap_hint = 0x7f0a0045;
		public static int feature_audio_ivr_subtitle = 0x7f0a0046;
		public static int feature_audio_ivr_title = 0x7f0a0047;
		public static int feature_quick_presets_subtitle = 0x7f0a0048;
		public static int feature_quick_presets_title = 0x7f0a0049;
		public static int feature_realistic_calls_subtitle = 0x7f0a004a;
		public static int feature_realistic_calls_title = 0x7f0a004b;
		public static int filter_countdown = 0x7f0a004c;
		public static int filter_exact_time = 0x7f0a004d;
		public static int hint_shown_on_incoming_call = 0x7f0a004e;
		public static int label_caller_name = 0x7f0a0051;
		public static int label_caller_number = 0x7f0a0052;
		public static int label_saved_presets = 0x7f0a0053;
		public static int label_unknown = 0x7f0a0054;
		public static int label_version_prefix = 0x7f0a0055;
		public static int notification_channel_recording = 0x7f0a0091;
		public static int notification_channel_scheduler = 0x7f0a0092;
		public static int notification_recording_text = 0x7f0a0093;
		public static int notification_recording_title = 0x7f0a0094;
		public static int notification_scheduled_text = 0x7f0a0095;
		public static int notification_scheduled_title_no_name = 0x7f0a0096;
		public static int notification_scheduled_title_with_name = 0x7f0a0097;
		public static int notification_unknown_caller = 0x7f0a0098;
		public static int onboarding_adb_command = 0x7f0a0099;
		public static int onboarding_all_set = 0x7f0a009a;
		public static int onboarding_calling_accounts_help_subtitle = 0x7f0a009b;
		public static int onboarding_calling_accounts_help_title = 0x7f0a009c;
		public static int onboarding_features_title = 0x7f0a009d;
		public static int onboarding_finish_setup = 0x7f0a009e;
		public static int onboarding_finish_setup_needs_permissions = 0x7f0a009f;
		public static int onboarding_subtitle = 0x7f0a00a0;
		public static int onboarding_title = 0x7f0a00a1;
		public static int permission_alarms_action = 0x7f0a00a2;
		public static int permission_alarms_subtitle = 0x7f0a00a3;
		public static int permission_alarms_title = 0x7f0a00a4;
		public static int permission_completed = 0x7f0a00a5;
		public static int permission_mic_action = 0x7f0a00a6;
		public static int permission_mic_subtitle = 0x7f0a00a7;
		public static int permission_mic_title = 0x7f0a00a8;
		public static int permission_phone_action = 0x7f0a00a9;
		public static int permission_phone_subtitle = 0x7f0a00aa;
		public static int permission_phone_title = 0x7f0a00ab;
		public static int pinned_contacts_title = 0x7f0a00ac;
		public static int recent_contacts_title = 0x7f0a00af;
		public static int schedule_kind_countdown_timer = 0x7f0a00b0;
		public static int schedule_kind_exact_time = 0x7f0a00b1;
		public static int schedule_kind_manual_override = 0x7f0a00b2;
		public static int schedule_kind_quick_preset = 0x7f0a00b3;
		public static int schedule_kind_set_custom_time = 0x7f0a00b4;
		public static int schedule_state_ready = 0x7f0a00b5;
		public static int schedule_state_running = 0x7f0a00b6;
		public static int selected_contact_title = 0x7f0a00b8;
		public static int selected_short = 0x7f0a00b9;
		public static int settings_about_title = 0x7f0a00ba;
		public static int settings_accessibility_note = 0x7f0a00bb;
		public static int settings_add_node_subtitle = 0x7f0a00bc;
		public static int settings_add_node_title = 0x7f0a00bd;
		public static int settings_apply_to_defaults = 0x7f0a00be;
		public static int settings_automation_action_note = 0x7f0a00bf;
		public static int settings_automation_api_title = 0x7f0a00c0;
		public static int settings_automation_defaults_title = 0x7f0a00c1;
		public static int settings_automation_hub_subtitle = 0x7f0a00c2;
		public static int settings_automation_subtitle = 0x7f0a00c3;
		public static int settings_automation_title = 0x7f0a00c4;
		public static int settings_category_audio = 0x7f0a00c5;
		public static int settings_category_automation = 0x7f0a00c6;
		public static int settings_category_mailbox = 0x7f0a00c7;
		public static int settings_category_provider = 0x7f0a00c8;
		public static int settings_category_storage = 0x7f0a00c9;
		public static int settings_check_for_updates = 0x7f0a00ca;
		public static int settings_checking_updates = 0x7f0a00cb;
		public static int settings_current_version = 0x7f0a00cc;
		public static int settings_default_caller_name_label = 0x7f0a00cd;
		public static int settings_default_caller_number_label = 0x7f0a00ce;
		public static int settings_default_delay_label = 0x7f0a00cf;
		public static int settings_digit_mappings = 0x7f0a00d0;
		public static int settings_enable_provider_title = 0x7f0a00d1;
		public static int settings_export_mailbox_subtitle = 0x7f0a00d2;
		public static int settings_export_mailbox_title = 0x7f0a00d3;
		public static int settings_github_repo = 0x7f0a00d4;
		public static int settings_github_repo_name = 0x7f0a00d5;
		public static int settings_import_mailbox_subtitle = 0x7f0a00d6;
		public static int settings_import_mailbox_title = 0x7f0a00d7;
		public static int settings_ivr_mode_custom = 0x7f0a00d8;
		public static int settings_ivr_mode_mp3 = 0x7f0a00d9;
		public static int settings_ivr_mode_subtitle = 0x7f0a00da;
		public static int settings_ivr_mode_title = 0x7f0a00db;
		public static int settings_mailbox_hub_subtitle = 0x7f0a00dc;
		public static int settings_mapping_chip_label = 0x7f0a00dd;
		public static int settings_mic_recording_disabled = 0x7f0a00de;
		public static int settings_mic_recording_enabled = 0x7f0a00df;
		public static int settings_mic_recording_title = 0x7f0a00e0;
		public static int settings_mp3_ivr_clear_folder_subtitle = 0x7f0a00e1;
		public static int settings_mp3_ivr_clear_folder_title = 0x7f0a00e2;
		public static int settings_mp3_ivr_folder_subtitle = 0x7f0a00e3;
		public static int settings_mp3_ivr_folder_title = 0x7f0a00e4;
		public static int settings_mp3_ivr_mode_subtitle = 0x7f0a00e5;
		public static int settings_mp3_ivr_mode_title = 0x7f0a00e6;
		public static int settings_mp3_ivr_no_folder_selected = 0x7f0a00e7;
		public static int settings_no_audio_selected = 0x7f0a00e8;
		public static int settings_no_mailbox_nodes = 0x7f0a00e9;
		public static int settings_no_mappings = 0x7f0a00ea;
		public static int settings_no_quick_trigger_presets = 0x7f0a00eb;
		public static int settings_node_audio_title = 0x7f0a00ec;
		public static int settings_open_accessibility_settings = 0x7f0a00ed;
		public static int settings_phone_permissions_required_subtitle = 0x7f0a00ee;
		public static int settings_phone_permissions_required_title = 0x7f0a00ef;
		public static int settings_preset_entry_title = 0x7f0a00f0;
		public static int settings_preset_name_label = 0x7f0a00f1;
		public static int settings_preset_unknown_caller = 0x7f0a00f2;
		public static int settings_presets_note = 0x7f0a00f3;
		public static int settings_provider_disabled = 0x7f0a00f4;
		public static int settings_provider_enabled = 0x7f0a00f5;
		public static int settings_provider_name_label = 0x7f0a00f6;
		public static int settings_provider_name_subtitle = 0x7f0a00f7;
		public static int settings_provider_name_title = 0x7f0a00f8;
		public static int settings_quick_triggers_audio_note = 0x7f0a00f9;
		public static int settings_recording_folder_subtitle = 0x7f0a00fa;
		public static int settings_recording_folder_title = 0x7f0a00fb;
		public static int settings_reset_recording_folder_subtitle = 0x7f0a00fc;
		public static int settings_reset_recording_folder_title = 0x7f0a00fd;
		public static int settings_root_menu = 0x7f0a00fe;
		public static int settings_save_preset_button = 0x7f0a00ff;
		public static int settings_save_provider_subtitle = 0x7f0a0100;
		public static int settings_save_provider_title = 0x7f0a0101;
		public static int settings_select_audio_subtitle = 0x7f0a0102;
		public static int settings_select_audio_title = 0x7f0a0103;
		public static int settings_set_as_root = 0x7f0a0104;
		public static int settings_title = 0x7f0a0105;
		public static int settings_use_default_audio_subtitle = 0x7f0a0106;
		public static int settings_use_default_audio_title = 0x7f0a0107;
		public static int snackbar_rate_limited = 0x7f0a0109;
		public static int snackbar_up_to_date = 0x7f0a010a;
		public static int snackbar_update_unavailable = 0x7f0a010b;
		public static int status_audio_disabled = 0x7f0a010f;
		public static int status_audio_selected = 0x7f0a0110;
		public static int status_call_scheduled_for = 0x7f0a0112;
		public static int status_contact_pick_failed = 0x7f0a0113;
		public static int status_custom_preset_saved = 0x7f0a0114;
		public static int status_enable_calling_accounts = 0x7f0a0115;
		public static int status_enable_exact_alarms = 0x7f0a0116;
		public static int status_enter_caller_number_preset = 0x7f0a0117;
		public static int status_enter_caller_number_scheduling = 0x7f0a0118;
		public static int status_export_failed = 0x7f0a0119;
		public static int status_grant_permissions = 0x7f0a011a;
		public static int status_grant_permissions_first = 0x7f0a011b;
		public static int status_grant_permissions_scheduling = 0x7f0a011c;
		public static int status_import_failed = 0x7f0a011d;
		public static int status_mailbox_exported = 0x7f0a011e;
		public static int status_mailbox_imported = 0x7f0a011f;
		public static int status_preset_already_saved = 0x7f0a0120;
		public static int status_preset_applied = 0x7f0a0121;
		public static int status_preset_not_found = 0x7f0a0122;
		public static int status_preset_removed = 0x7f0a0123;
		public static int status_provider_register_failed = 0x7f0a0124;
		public static int status_provider_saved = 0x7f0a0125;
		public static int status_quick_trigger_preset_limit = 0x7f0a0126;
		public static int status_quick_trigger_preset_removed = 0x7f0a0127;
		public static int status_quick_trigger_preset_saved = 0x7f0a0128;
		public static int status_recording_disabled = 0x7f0a0129;
		public static int status_recording_enabled = 0x7f0a012a;
		public static int status_recording_folder_reset = 0x7f0a012b;
		public static int status_recording_folder_set = 0x7f0a012c;
		public static int status_select_contact_scheduling = 0x7f0a012d;
		public static int status_select_mp3_ivr_folder = 0x7f0a012e;
		public static int status_timer_cancelled = 0x7f0a012f;
		public static int status_timer_started_for = 0x7f0a0130;
		public static int status_trigger_failed = 0x7f0a0131;
		public static int status_triggering_now = 0x7f0a0132;
		public static int tile_not_configured = 0x7f0a0136;
		public static int tile_preset_label = 0x7f0a0137;
		public static int tile_service_preset_1 = 0x7f0a0138;
		public static int tile_service_preset_2 = 0x7f0a0139;
		public static int tile_service_preset_3 = 0x7f0a013a;
		public static int tile_service_preset_4 = 0x7f0a013b;
		public static int tile_service_preset_5 = 0x7f0a013c;
		public static int timing_title = 0x7f0a013d;
		public static int toast_call_scheduling_failed = 0x7f0a013e;
		public static int toast_preset_not_configured = 0x7f0a013f;
		public static int toast_preset_run_failed = 0x7f0a0140;
		public static int toast_scheduled_in = 0x7f0a0141;
		public static int toast_triggering_now = 0x7f0a0142;
		public static int tts_mp3_ivr_audio_failed = 0x7f0a0145;
		public static int tts_mp3_ivr_back_folder_hint = 0x7f0a0146;
		public static int tts_mp3_ivr_empty_folder = 0x7f0a0147;
		public static int tts_mp3_ivr_invalid_selection = 0x7f0a0148;
		public static int tts_mp3_ivr_menu_intro = 0x7f0a0149;
		public static int tts_mp3_ivr_menu_item_audio = 0x7f0a014a;
		public static int tts_mp3_ivr_menu_item_folder = 0x7f0a014b;
		public static int tts_mp3_ivr_next_page_hint = 0x7f0a014c;
		public static int tts_mp3_ivr_no_next_page = 0x7f0a014d;
		public static int tts_mp3_ivr_no_previous_page = 0x7f0a014e;
		public static int tts_mp3_ivr_page_announcement = 0x7f0a014f;
		public static int tts_mp3_ivr_previous_page_hint = 0x7f0a0150;
		public static int tts_mp3_ivr_root_folder = 0x7f0a0151;
		public static int update_available_banner = 0x7f0a0152;
		public static int wheel_picker_minutes = 0x7f0a0153;
		public static int wheel_picker_seconds = 0x7f0a0154;
	}

	public static final class style {
		private style() {}

		public static int Theme_Fakecall = 0x7f0b0009;
		public static int Theme_Fakecall_ShortcutTrigger = 0x7f0b000a;
	}

	public static final class xml {
		private xml() {}

		public static int accessibility_service_config = 0x7f0d0000;
		public static int backup_rules = 0x7f0d0001;
		public static int data_extraction_rules = 0x7f0d0002;
	}
}
