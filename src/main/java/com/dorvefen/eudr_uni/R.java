package com.dorvefen.eudr_uni;

public final class R {

    public static final class array {
        public static int account_types = 2130903040;
        public static int product_types = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int Azulmetro = 2131099648;
        public static int Azulmetro1 = 2131099649;
        public static int Azulmetro2 = 2131099650;
        public static int Azulmetro3 = 2131099651;
        public static int Azulmetro4 = 2131099652;
        public static int Azulmetro5 = 2131099653;
        public static int Azulmetro6 = 2131099654;
        public static int Azulmetro7 = 2131099655;
        public static int Plomo = 2131099656;
        public static int Plomo1 = 2131099657;
        public static int Plomo2 = 2131099658;
        public static int Plomo3 = 2131099659;
        public static int Plomo4 = 2131099660;
        public static int Plomo5 = 2131099661;
        public static int accent_color = 2131099687;
        public static int black = 2131099696;
        public static int black1 = 2131099697;
        public static int black2 = 2131099698;
        public static int black3 = 2131099699;
        public static int carabayllo_yellow = 2131099710;
        public static int card_background = 2131099711;
        public static int dark_accent = 2131099727;
        public static int dark_background = 2131099728;
        public static int dark_border = 2131099729;
        public static int dark_surface = 2131099730;
        public static int dark_surface_variant = 2131099731;
        public static int dark_text_primary = 2131099732;
        public static int dark_text_secondary = 2131099733;
        public static int error_color = 2131099776;
        public static int expreso_light = 2131099779;
        public static int expreso_primary = 2131099780;
        public static int expreso_secondary = 2131099781;
        public static int gradient_end = 2131099784;
        public static int gradient_middle = 2131099785;
        public static int gradient_start = 2131099786;
        public static int ic_launcher_background = 2131099789;
        public static int lechucero_light = 2131099790;
        public static int lechucero_primary = 2131099791;
        public static int lechucero_secondary = 2131099792;
        public static int modern_background = 2131100563;
        public static int modern_surface = 2131100564;
        public static int purple_200 = 2131100630;
        public static int purple_500 = 2131100631;
        public static int purple_700 = 2131100632;
        public static int red = 2131100633;
        public static int red_elegant = 2131100634;
        public static int regular_light = 2131100635;
        public static int regular_primary = 2131100636;
        public static int regular_secondary = 2131100637;
        public static int shadow_light = 2131100644;
        public static int shadow_medium = 2131100645;
        public static int success_color = 2131100646;
        public static int super_expreso_light = 2131100647;
        public static int super_expreso_primary = 2131100648;
        public static int super_expreso_secondary = 2131100649;
        public static int teal_200 = 2131100656;
        public static int teal_700 = 2131100657;
        public static int text_button = 2131100658;
        public static int text_primary = 2131100659;
        public static int text_secondary = 2131100660;
        public static int text_subtitle = 2131100661;
        public static int text_title = 2131100662;
        public static int warning_color = 2131100665;
        public static int white = 2131100666;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;
        public static int nav_header_height = 2131166195;
        public static int nav_header_vertical_spacing = 2131166196;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_account_circle_24 = 2131230842;
        public static int baseline_agriculture_24 = 2131230843;
        public static int baseline_brightness_7_24 = 2131230844;
        public static int baseline_call_24 = 2131230845;
        public static int baseline_camera_alt_24 = 2131230846;
        public static int baseline_done_24 = 2131230847;
        public static int baseline_edit_24 = 2131230848;
        public static int baseline_grass_24 = 2131230849;
        public static int baseline_remove_red_eye_24 = 2131230850;
        public static int boton_redondo = 2131230851;
        public static int bullet_point = 2131230860;
        public static int card_fondo = 2131230861;
        public static int card_verde = 2131230862;
        public static int gradient_header = 2131230889;
        public static int guide_item_background = 2131230890;
        public static int ic_launcher_background = 2131230903;
        public static int ic_launcher_foreground = 2131230904;
        public static int ic_menu_camera = 2131230908;
        public static int ic_menu_gallery = 2131230909;
        public static int ic_menu_slideshow = 2131230910;
        public static int icon_background = 2131230917;
        public static int logouni = 2131230918;
        public static int side_nav_bar = 2131230992;
        public static int uni_ia = 2131230996;
        public static int unilogo = 2131230997;

        private drawable() {
        }
    }

    public static final class id {
        public static int account_type_label = 2131296305;
        public static int account_type_value = 2131296306;
        public static int action_settings = 2131296326;
        public static int action_welcomeFragment_to_nav_home = 2131296328;
        public static int app_bar_main = 2131296345;
        public static int boton_registro = 2131296364;
        public static int btn_add_parcel = 2131296370;
        public static int btn_back = 2131296371;
        public static int btn_clear = 2131296372;
        public static int btn_close_welcome = 2131296373;
        public static int btn_confirm = 2131296374;
        public static int btn_declaration = 2131296375;
        public static int btn_finalize = 2131296376;
        public static int btn_finished_products = 2131296377;
        public static int btn_get_coordinates = 2131296378;
        public static int btn_next = 2131296379;
        public static int btn_production_report = 2131296380;
        public static int btn_register_parcel = 2131296381;
        public static int btn_remove_parcel = 2131296382;
        public static int btn_save = 2131296383;
        public static int btn_save_group = 2131296384;
        public static int btn_scan_qr = 2131296385;
        public static int btn_select_location = 2131296386;
        public static int btn_sync_now = 2131296387;
        public static int btn_sync_parcel = 2131296388;
        public static int btn_total_harvests = 2131296389;
        public static int btn_undo = 2131296390;
        public static int button = 2131296391;
        public static int buttons_container = 2131296393;
        public static int card_close_button = 2131296397;
        public static int checkbox_dont_show_again = 2131296408;
        public static int checkbox_select = 2131296409;
        public static int contraseña = 2131296427;
        public static int contraseña2_registro = 2131296428;
        public static int contraseña_registro = 2131296429;
        public static int correo = 2131296431;
        public static int correo_registro = 2131296432;
        public static int divider1 = 2131296461;
        public static int divider2 = 2131296462;
        public static int dni_registro = 2131296463;
        public static int drawer_layout = 2131296472;
        public static int editEmail = 2131296479;
        public static int editPassword = 2131296480;
        public static int email_label = 2131296484;
        public static int email_value = 2131296485;
        public static int error_telefono = 2131296492;
        public static int et_analisis = 2131296494;
        public static int et_cafe_bola = 2131296495;
        public static int et_cafe_cascara = 2131296496;
        public static int et_cafe_descarte = 2131296497;
        public static int et_cafe_escojo = 2131296498;
        public static int et_cafe_exportable = 2131296499;
        public static int et_group_name = 2131296500;
        public static int et_humedad = 2131296501;
        public static int et_name = 2131296502;
        public static int et_partida_arancelaria = 2131296503;
        public static int et_precio = 2131296504;
        public static int et_product = 2131296505;
        public static int et_product_type = 2131296506;
        public static int et_quantity = 2131296507;
        public static int et_rendimiento = 2131296508;
        public static int et_tara_merma = 2131296509;
        public static int fab = 2131296513;
        public static int fragment_container = 2131296529;
        public static int imageView = 2131296558;
        public static int info_container = 2131296563;
        public static int iv_qr_code = 2131296568;
        public static int ll_hashes_container = 2131296582;
        public static int ll_parcels_container = 2131296583;
        public static int map = 2131296587;
        public static int mobile_navigation = 2131296616;
        public static int nav_finalizar_embarques = 2131296648;
        public static int nav_finished_product_detail = 2131296649;
        public static int nav_finished_products = 2131296650;
        public static int nav_gallery = 2131296651;
        public static int nav_grupos_cosechas = 2131296652;
        public static int nav_harvest_selection = 2131296653;
        public static int nav_header_dni = 2131296654;
        public static int nav_header_email = 2131296655;
        public static int nav_header_token = 2131296656;
        public static int nav_home = 2131296657;
        public static int nav_host_fragment_content_main = 2131296659;
        public static int nav_merkle_detail = 2131296660;
        public static int nav_parcel_detail = 2131296661;
        public static int nav_production_form = 2131296662;
        public static int nav_production_report = 2131296663;
        public static int nav_register_parcel = 2131296664;
        public static int nav_slideshow = 2131296665;
        public static int nav_view = 2131296666;
        public static int parcel_location_label = 2131296713;
        public static int parcel_location_value = 2131296714;
        public static int parcel_name_registro = 2131296715;
        public static int phone_label = 2131296725;
        public static int phone_value = 2131296726;
        public static int profile_title = 2131296731;
        public static int recordar = 2131296736;
        public static int recycler_view_parcels = 2131296738;
        public static int registro = 2131296739;
        public static int rv_parcel_history = 2131296750;
        public static int scroll_view_hashes = 2131296761;
        public static int scroll_view_parcels = 2131296762;
        public static int spinner_account_type = 2131296796;
        public static int spinner_finished_products = 2131296797;
        public static int spinner_harvest_groups = 2131296798;
        public static int spinner_parcels = 2131296799;
        public static int spinner_product_type = 2131296800;
        public static int telefono_registro = 2131296837;
        public static int text_error = 2131296846;
        public static int til_analisis = 2131296856;
        public static int til_cafe_bola = 2131296857;
        public static int til_cafe_cascara = 2131296858;
        public static int til_cafe_descarte = 2131296859;
        public static int til_cafe_escojo = 2131296860;
        public static int til_cafe_exportable = 2131296861;
        public static int til_humedad = 2131296862;
        public static int til_precio = 2131296863;
        public static int til_product = 2131296864;
        public static int til_rendimiento = 2131296865;
        public static int til_tara_merma = 2131296866;
        public static int title = 2131296868;
        public static int toolbar = 2131296872;
        public static int tv_base_string = 2131296888;
        public static int tv_base_string_label = 2131296889;
        public static int tv_cafe_bola_label = 2131296890;
        public static int tv_cafe_bola_value = 2131296891;
        public static int tv_cafe_cascara_label = 2131296892;
        public static int tv_cafe_cascara_value = 2131296893;
        public static int tv_cafe_descarte_label = 2131296894;
        public static int tv_cafe_descarte_value = 2131296895;
        public static int tv_cafe_escojo_label = 2131296896;
        public static int tv_cafe_escojo_value = 2131296897;
        public static int tv_cafe_exportable_label = 2131296898;
        public static int tv_cafe_exportable_value = 2131296899;
        public static int tv_cantidad = 2131296900;
        public static int tv_cantidad_label = 2131296901;
        public static int tv_cantidad_total_label = 2131296902;
        public static int tv_cantidad_total_value = 2131296903;
        public static int tv_cantidad_value = 2131296904;
        public static int tv_date = 2131296905;
        public static int tv_declaration_message = 2131296906;
        public static int tv_error = 2131296907;
        public static int tv_fecha_creacion_label = 2131296908;
        public static int tv_fecha_creacion_value = 2131296909;
        public static int tv_fecha_finalizacion_label = 2131296910;
        public static int tv_fecha_finalizacion_value = 2131296911;
        public static int tv_form_section_title = 2131296912;
        public static int tv_form_title = 2131296913;
        public static int tv_group_name = 2131296914;
        public static int tv_hash = 2131296915;
        public static int tv_hash_label = 2131296916;
        public static int tv_hash_title = 2131296917;
        public static int tv_hash_value = 2131296918;
        public static int tv_hashes_title = 2131296919;
        public static int tv_humedad = 2131296920;
        public static int tv_instruction = 2131296921;
        public static int tv_instructions = 2131296922;
        public static int tv_latitude = 2131296923;
        public static int tv_location = 2131296924;
        public static int tv_longitude = 2131296925;
        public static int tv_merkle_label = 2131296926;
        public static int tv_merkle_root = 2131296927;
        public static int tv_merkle_value = 2131296928;
        public static int tv_nft = 2131296929;
        public static int tv_nft_label = 2131296930;
        public static int tv_nombre_registro = 2131296931;
        public static int tv_nombre_registro_label = 2131296932;
        public static int tv_parcel_details = 2131296933;
        public static int tv_parcel_info = 2131296934;
        public static int tv_parcel_name = 2131296935;
        public static int tv_parcelas_registradas = 2131296936;
        public static int tv_point_count = 2131296937;
        public static int tv_product_label = 2131296938;
        public static int tv_product_type = 2131296939;
        public static int tv_product_value = 2131296940;
        public static int tv_producto = 2131296941;
        public static int tv_producto_label = 2131296942;
        public static int tv_qr_label = 2131296943;
        public static int tv_quantities_title = 2131296944;
        public static int tv_quantity = 2131296945;
        public static int tv_rendimiento = 2131296946;
        public static int tv_report_title = 2131296947;
        public static int tv_scanned_data_title = 2131296948;
        public static int tv_scanned_hash = 2131296949;
        public static int tv_sync_status = 2131296950;
        public static int tv_sync_status_label = 2131296951;
        public static int tv_sync_status_value = 2131296952;
        public static int tv_tara_merma_label = 2131296953;
        public static int tv_tara_merma_value = 2131296954;
        public static int tv_title = 2131296955;
        public static int welcomeFragment = 2131296972;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_parcel_selection = 2131492894;
        public static int app_bar_main = 2131492895;
        public static int content_main = 2131492896;
        public static int fragment_finalizar_embarques = 2131492913;
        public static int fragment_finished_product_detail = 2131492914;
        public static int fragment_finished_products = 2131492915;
        public static int fragment_gallery = 2131492916;
        public static int fragment_harvest_selection = 2131492917;
        public static int fragment_home = 2131492918;
        public static int fragment_merkle_detail = 2131492919;
        public static int fragment_parcel_detail = 2131492920;
        public static int fragment_parcel_map = 2131492921;
        public static int fragment_production_form = 2131492922;
        public static int fragment_production_report = 2131492923;
        public static int fragment_register_parcel = 2131492924;
        public static int fragment_slideshow = 2131492925;
        public static int fragment_welcome = 2131492926;
        public static int grupos_cosechas = 2131492927;
        public static int item_parcel_history = 2131492930;
        public static int item_parcel_in_group = 2131492931;
        public static int item_parcel_selection = 2131492932;
        public static int login_activity = 2131492933;
        public static int nav_header_main = 2131492987;
        public static int nuevoinicio = 2131492994;
        public static int register = 2131492995;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int main = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static int account_type_label = 2131951643;
        public static int action_settings = 2131951644;
        public static int app_name = 2131951646;
        public static int cantidad = 2131951661;
        public static int email_label = 2131951686;
        public static int gcm_defaultSenderId = 2131951692;
        public static int google_api_key = 2131951693;
        public static int google_app_id = 2131951694;
        public static int google_crash_reporting_api_key = 2131951695;
        public static int google_maps_key = 2131951696;
        public static int google_storage_bucket = 2131951697;
        public static int guardar = 2131951698;
        public static int latitud = 2131951702;
        public static int login_button = 2131951712;
        public static int login_title = 2131951713;
        public static int longitud = 2131951714;
        public static int menu_gallery = 2131951754;
        public static int menu_home = 2131951755;
        public static int menu_slideshow = 2131951756;
        public static int nav_header_desc = 2131951825;
        public static int nav_header_subtitle = 2131951826;
        public static int nav_header_title = 2131951827;
        public static int navigation_drawer_close = 2131951830;
        public static int navigation_drawer_open = 2131951831;
        public static int no_hay_parcelas_registradas = 2131951832;
        public static int nombre_parcela = 2131951833;
        public static int obtener_coordenadas = 2131951834;
        public static int parcelas_registradas = 2131951835;
        public static int password_hint = 2131951836;
        public static int phone_label = 2131951842;
        public static int profile_title = 2131951843;
        public static int project_id = 2131951844;
        public static int registrar_parcela = 2131951845;
        public static int seleccionar_ubicacion = 2131951850;
        public static int tipo_producto = 2131951854;
        public static int ubicacion_no_disponible = 2131951855;
        public static int username_hint = 2131951856;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_EUDR_UNI = 2132017771;
        public static int Theme_EUDR_UNI_AppBarOverlay = 2132017772;
        public static int Theme_EUDR_UNI_NoActionBar = 2132017773;
        public static int Theme_EUDR_UNI_PopupOverlay = 2132017774;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    private R() {
    }
}
