-- Catalogue reference data (Derby, schema CUEPE). Smallest data the calculations need.
-- Meteo: stations of source 'SIA 2028' (ids as in the program's canton table: 70 Geneve, 64 Bern, 99 Zurich), and
-- the same stations in source 'SIA 381/1' (ids 1 to 3, older data), the data set every licence level sees (the
-- 'SIA 2028' source is offered from level 3); its station 1 (Geneve) is the shipped default (conf/settings.xml defmet).
-- TE = monthly mean outdoor temperature [C] (MeteoSwiss norm 1981-2010 for SIA 2028, 1961-1990 for SIA 381/1);
-- GH, GN, GE, GS, GW = monthly global radiation on the horizontal and on vertical N, E, S, W planes [MJ/m2].
INSERT INTO MET_SIA (ID, ID_MET, D, NOM_MET, LAT, LON, ALT, PAYS, RC, CANTON, SIT, TE_MIN, REM, SRC, FLAG) VALUES
(1, 70, 0, 'Geneve-Cointrin', 46.25, 6.13, 411, 'CH', 1, 'GE', '', -5, '', 'SIA 2028', 0),
(2, 64, 0, 'Bern-Liebefeld', 46.93, 7.42, 565, 'CH', 2, 'BE', '', -8, '', 'SIA 2028', 0),
(3, 99, 0, 'Zuerich-Fluntern', 47.38, 8.57, 556, 'CH', 3, 'ZH', '', -8, '', 'SIA 2028', 0),
(4, 1, 0, 'Geneve-Cointrin', 46.25, 6.13, 411, 'CH', 1, 'GE', '', -6, '', 'SIA 381/1', 0),
(5, 2, 0, 'Bern-Liebefeld', 46.93, 7.42, 565, 'CH', 2, 'BE', '', -9, '', 'SIA 381/1', 0),
(6, 3, 0, 'Zuerich-Fluntern', 47.38, 8.57, 556, 'CH', 3, 'ZH', '', -9, '', 'SIA 381/1', 0);
INSERT INTO MET_DATA (ID, ID_MET, D, LABEL, M_01, M_02, M_03, M_04, M_05, M_06, M_07, M_08, M_09, M_10, M_11, M_12) VALUES
(1, 70, 0, 'TE', 1.5, 2.4, 6.2, 9.6, 14.0, 17.7, 20.3, 19.7, 15.6, 11.2, 5.6, 2.6),
(2, 70, 0, 'GH', 120, 195, 340, 470, 580, 650, 680, 580, 410, 250, 135, 95),
(3, 70, 0, 'GN', 40, 60, 90, 120, 160, 180, 175, 135, 95, 65, 42, 32),
(4, 70, 0, 'GE', 70, 110, 190, 250, 300, 320, 340, 300, 220, 140, 75, 55),
(5, 70, 0, 'GS', 260, 300, 360, 320, 290, 280, 300, 340, 380, 340, 240, 210),
(6, 70, 0, 'GW', 72, 112, 195, 255, 305, 330, 350, 305, 225, 145, 78, 57),
(7, 64, 0, 'TE', -0.4, 0.7, 4.6, 8.2, 12.7, 16.0, 18.1, 17.5, 13.6, 9.3, 3.8, 0.7),
(8, 64, 0, 'GH', 110, 180, 320, 440, 540, 600, 630, 540, 380, 230, 120, 85),
(9, 64, 0, 'GN', 38, 58, 88, 115, 155, 175, 170, 130, 92, 62, 40, 30),
(10, 64, 0, 'GE', 65, 105, 180, 240, 290, 300, 320, 280, 200, 125, 70, 50),
(11, 64, 0, 'GS', 230, 280, 340, 310, 290, 280, 300, 330, 350, 310, 210, 180),
(12, 64, 0, 'GW', 65, 105, 185, 245, 295, 310, 330, 285, 205, 130, 70, 50),
(13, 99, 0, 'TE', 0.3, 1.3, 5.3, 8.8, 13.3, 16.4, 18.6, 18.0, 14.1, 9.9, 4.4, 1.4),
(14, 99, 0, 'GH', 100, 170, 300, 420, 530, 570, 590, 500, 350, 210, 110, 80),
(15, 99, 0, 'GN', 35, 55, 85, 110, 150, 170, 165, 125, 90, 60, 38, 28),
(16, 99, 0, 'GE', 60, 100, 170, 230, 280, 290, 300, 260, 190, 120, 65, 45),
(17, 99, 0, 'GS', 200, 250, 320, 310, 300, 290, 310, 330, 330, 290, 190, 160),
(18, 99, 0, 'GW', 60, 100, 175, 235, 285, 295, 305, 265, 195, 125, 65, 45),
(19, 1, 0, 'TE', 0.9, 2.1, 5.3, 8.6, 13.1, 16.5, 19.3, 18.6, 15.1, 10.5, 4.9, 1.9),
(20, 1, 0, 'GH', 115, 185, 325, 450, 555, 625, 655, 555, 395, 240, 130, 90),
(21, 1, 0, 'GN', 40, 60, 85, 115, 155, 175, 170, 130, 90, 60, 40, 30),
(22, 1, 0, 'GE', 65, 105, 180, 240, 290, 305, 325, 290, 210, 135, 70, 55),
(23, 1, 0, 'GS', 250, 290, 345, 305, 280, 270, 290, 325, 365, 325, 230, 200),
(24, 1, 0, 'GW', 70, 110, 185, 245, 295, 315, 335, 295, 215, 140, 75, 55),
(25, 2, 0, 'TE', -1.0, 0.4, 3.9, 7.3, 11.8, 15.0, 17.3, 16.6, 13.4, 8.6, 3.3, 0.0),
(26, 2, 0, 'GH', 105, 175, 305, 420, 520, 575, 605, 520, 365, 220, 115, 80),
(27, 2, 0, 'GN', 35, 55, 85, 110, 150, 170, 165, 125, 90, 60, 40, 30),
(28, 2, 0, 'GE', 60, 100, 175, 230, 280, 290, 305, 270, 190, 120, 65, 50),
(29, 2, 0, 'GS', 220, 270, 325, 300, 280, 270, 290, 315, 335, 300, 200, 175),
(30, 2, 0, 'GW', 60, 100, 180, 235, 285, 300, 315, 275, 195, 125, 65, 50),
(31, 3, 0, 'TE', -0.5, 0.9, 4.1, 7.7, 12.1, 15.2, 17.6, 16.9, 13.8, 9.2, 3.9, 0.6),
(32, 3, 0, 'GH', 95, 165, 290, 405, 510, 545, 565, 480, 335, 200, 105, 75),
(33, 3, 0, 'GN', 35, 55, 80, 105, 145, 165, 160, 120, 85, 60, 35, 25),
(34, 3, 0, 'GE', 60, 95, 165, 220, 270, 280, 290, 250, 180, 115, 60, 45),
(35, 3, 0, 'GS', 190, 240, 305, 300, 290, 280, 300, 315, 315, 280, 180, 155),
(36, 3, 0, 'GW', 60, 95, 170, 225, 275, 285, 295, 255, 185, 120, 60, 45);
-- Materials: REF 'n' = folder, 'n,m' = material, folder '00' holds the materials of the project, folder '0' the
-- manufacturer data copied into the user's library (MATDB), folder '1' the user's library (M4_USR); these three come first,
-- the material manager and the layer tool put the user's materials after them.
-- LAMBDA [W/(m K)], DD density [kg/m3], CC heat capacity [J/(kg K)],
-- VMIN/VMAX vapour diffusion resistance factor (EN ISO 10456, SIA 381.101); EPAISSEUR thickness [cm] of a product made
-- in one thickness, 0 for a bulk material whose thickness is typed; NRE non-renewable grey energy [MJ/kg], CO2 greenhouse
-- gases [kg CO2-eq/kg], UBP eco-points [UBP/kg] (typical values for Swiss building materials).
INSERT INTO M4_MAT (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, GG, ALPHA, LAMBDA, CC, DD, VMIN, VMAX, H2O, POROSITE, EPAISSEUR, NRE, CO2, UBP, SRC, SRCECO, PATTERN, DTSTART, DTSTOP, UPDT, RES, FLAGS, POSITION, REF) VALUES
(1, 'Mauerwerk, Beton', 'Maçonnerie, béton', 'Muratura, calcestruzzo', 'Masonry, concrete', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '2'),
(2, 'Stahlbeton', 'Béton armé', 'Calcestruzzo armato', 'Reinforced concrete', 0, 0, 2.3, 1000, 2400, 80, 130, 0, 0, 0, 1.0, 0.11, 140, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '2,1'),
(3, 'Backstein', 'Brique en terre cuite', 'Mattone in laterizio', 'Clay brick', 0, 0, 0.44, 900, 1100, 5, 10, 0, 0, 0, 2.9, 0.22, 260, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '2,2'),
(4, 'Kalksandstein', 'Brique silico-calcaire', 'Mattone silico-calcare', 'Calcium silicate brick', 0, 0, 1.0, 900, 1800, 15, 25, 0, 0, 0, 1.4, 0.13, 150, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '2,3'),
(5, 'Wärmedämmungen', 'Isolants thermiques', 'Isolanti termici', 'Thermal insulation', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '3'),
(6, 'Mineralwolle', 'Laine minérale', 'Lana minerale', 'Mineral wool', 0, 0, 0.036, 1030, 30, 1, 1, 0, 0, 0, 19, 1.3, 1700, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '3,1'),
(7, 'Expandiertes Polystyrol EPS', 'Polystyrène expansé EPS', 'Polistirene espanso EPS', 'Expanded polystyrene EPS', 0, 0, 0.038, 1450, 20, 60, 60, 0, 0, 0, 98, 4.2, 5700, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '3,2'),
(8, 'Extrudiertes Polystyrol XPS', 'Polystyrène extrudé XPS', 'Polistirene estruso XPS', 'Extruded polystyrene XPS', 0, 0, 0.034, 1450, 30, 150, 150, 0, 0, 0, 100, 4.8, 6300, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '3,3'),
(9, 'Putze', 'Enduits', 'Intonaci', 'Renders and plasters', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '4'),
(10, 'Gipsputz', 'Enduit au plâtre', 'Intonaco di gesso', 'Gypsum plaster', 0, 0, 0.57, 1000, 1300, 10, 10, 0, 0, 0, 3.5, 0.19, 290, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '4,1'),
(11, 'Kalkzementputz', 'Enduit chaux-ciment', 'Intonaco calce-cemento', 'Lime-cement render', 0, 0, 0.87, 1000, 1800, 15, 35, 0, 0, 0, 2.0, 0.24, 280, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '4,2'),
(12, 'Holz', 'Bois', 'Legno', 'Timber', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '5'),
(13, 'Nadelholz', 'Bois résineux', 'Legno di conifera', 'Softwood', 0, 0, 0.13, 1600, 500, 20, 50, 0, 0, 0, 3.1, 0.12, 370, 'EN ISO 10456', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '5,1'),
(14, 'Projekt', 'Projet', 'Progetto', 'Project', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '00'),
(15, 'Meine Bibliothek', 'Ma bibliothèque', 'La mia biblioteca', 'My library', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '1'),
(16, 'Herstellerdaten', 'Données des fabricants', 'Dati dei produttori', 'Manufacturer data', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00', NULL, NULL, NULL, '', 0, '', '0');
-- Window library: glass (UU = Ug [W/(m2 K)], GG = g, TT = light transmittance), frames (UU = Uf, FF = frame fraction),
-- shading (FC, FA), spacers (UU = psi of the glass edge [W/(m K)]) (EN 673, EN 410, EN ISO 10077-1). In each table
-- '1,1' is the zero-valued entry the window tool shows for values typed by hand; the products start at '1,2'.
INSERT INTO M1_VER (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, UU, GG, AA, TT, DTSTART, DTSTOP, UPDT, POSITION, REF) VALUES
(1, 'Verglasungen', 'Vitrages', 'Vetrate', 'Glazing', 0, 0, 0, 0, NULL, NULL, NULL, '', '1'),
(2, 'Eigene Werte', 'Valeurs propres', 'Valori propri', 'Own values', 0, 0, 0, 0, NULL, NULL, NULL, '', '1,1'),
(3, '2-fach Isolierglas 4/16/4 Argon', 'Double vitrage isolant 4/16/4 argon', 'Vetro isolante doppio 4/16/4 argon', 'Double glazing 4/16/4 argon', 1.1, 0.62, 0, 0.8, NULL, NULL, NULL, '', '1,2'),
(4, '3-fach Isolierglas 4/12/4/12/4 Argon', 'Triple vitrage isolant 4/12/4/12/4 argon', 'Vetro isolante triplo 4/12/4/12/4 argon', 'Triple glazing 4/12/4/12/4 argon', 0.7, 0.5, 0, 0.7, NULL, NULL, NULL, '', '1,3');
INSERT INTO M2_CAD (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, UU, FF, DTSTART, DTSTOP, UPDT, POSITION, REF) VALUES
(1, 'Rahmen', 'Cadres', 'Telai', 'Frames', 0, 0, NULL, NULL, NULL, '', '1'),
(2, 'Eigene Werte', 'Valeurs propres', 'Valori propri', 'Own values', 0, 0, NULL, NULL, NULL, '', '1,1'),
(3, 'Holzrahmen IV 78', 'Cadre bois IV 78', 'Telaio in legno IV 78', 'Timber frame IV 78', 1.3, 0.3, NULL, NULL, NULL, '', '1,2'),
(4, 'Kunststoffrahmen', 'Cadre PVC', 'Telaio in PVC', 'PVC frame', 1.2, 0.3, NULL, NULL, NULL, '', '1,3');
INSERT INTO M3_VOIL (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, FC, FA, DTSTART, DTSTOP, UPDT, POSITION, REF) VALUES
(1, 'Sonnenschutz', 'Protections solaires', 'Protezioni solari', 'Shading devices', 0, 0, NULL, NULL, NULL, '', '1'),
(2, 'Eigene Werte', 'Valeurs propres', 'Valori propri', 'Own values', 0, 0, NULL, NULL, NULL, '', '1,1'),
(3, 'Ohne Sonnenschutz', 'Sans protection solaire', 'Senza protezione solare', 'No shading device', 0, 0, NULL, NULL, NULL, '', '1,2');
INSERT INTO M6_ICL (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, UU, SRC, DTSTART, DTSTOP, UPDT, POSITION, REF) VALUES
(1, 'Glasabstandhalter', 'Intercalaires', 'Distanziatori', 'Spacers', 0, '', NULL, NULL, NULL, '', '1'),
(2, 'Eigene Werte', 'Valeurs propres', 'Valori propri', 'Own values', 0, '', NULL, NULL, NULL, '', '1,1'),
(3, 'Abstandhalter Aluminium', 'Intercalaire aluminium', 'Distanziatore in alluminio', 'Aluminium spacer', 0.08, 'EN ISO 10077-1', NULL, NULL, NULL, '', '1,2'),
(4, 'Abstandhalter Kunststoff (warm edge)', 'Intercalaire synthétique (warm edge)', 'Distanziatore sintetico (warm edge)', 'Plastic spacer (warm edge)', 0.05, 'EN ISO 10077-1', NULL, NULL, NULL, '', '1,3');
-- Components. A..E = bit codes: A element types (bits: 1 roof, 2 pitched roof, 4 facade, 8 floor), B table (1 C2, 2 C1, 4 C3, 8 C4), C number; D -1 = unused; E 1 = a catalogue entry (its tree REF gets a comma, DM_Comp keeps it).
INSERT INTO C1 (ID, NOM_GE, NOM_FR, NOM_IT, NOM_EN, UI_C, SU_C, REF_M1, REF_M2, REF_M3, REF_M6, POSITION, A, B, C, D, E) VALUES
(1, 'Holzfenster 2-IV', 'Fenêtre bois double vitrage', 'Finestra in legno vetro doppio', 'Timber window, double glazing', 0.08, 0, '1,2', '1,2', '1,2', '1,2', '', 6, 2, 1, -1, 1),
(2, 'Kunststofffenster 3-IV', 'Fenêtre PVC triple vitrage', 'Finestra in PVC vetro triplo', 'PVC window, triple glazing', 0.05, 0, '1,3', '1,3', '1,2', '1,3', '', 6, 2, 2, -1, 1),
(3, 'Flachdach-Oberlicht 3-IV', 'Lanterneau de toit plat triple vitrage', 'Lucernario per tetto piano vetro triplo', 'Flat-roof rooflight, triple glazing', 0.05, 0, '1,3', '1,3', '1,2', '1,3', '', 1, 2, 3, -1, 1);
-- C2 layers from inside to outside: material REF (M4_MAT), air-layer REF, thickness [cm].
INSERT INTO C2 (ID, NOM_GE, NOM_FR, NOM_IT, NOM_EN, U_C, CH_C, PT_C, PN_C, REF_M4_01, REF_M42_01, D_C_01, REF_M4_02, REF_M42_02, D_C_02, REF_M4_03, REF_M42_03, D_C_03, REF_M4_04, REF_M42_04, D_C_04, REF_M4_05, REF_M42_05, D_C_05, REF_M4_06, REF_M42_06, D_C_06, REF_M4_07, REF_M42_07, D_C_07, REF_M4_08, REF_M42_08, D_C_08, REF_M4_09, REF_M42_09, D_C_09, REF_M4_10, REF_M42_10, D_C_10, REF_M4_11, REF_M42_11, D_C_11, REF_M4_12, REF_M42_12, D_C_12, D1_C, D2_C, RAE, RAI, N_LAY, DTSTART, DTSTOP, UPDT, CODE, POSITION, A, B, C, D, E) VALUES
(1, 'Beton 20 cm, EPS 16 cm verputzt', 'Béton 20 cm, EPS 16 cm crépi', 'Calcestruzzo 20 cm, EPS 16 cm intonacato', 'Concrete 20 cm, EPS 16 cm rendered', 0.22, -1, 0, 0, '4,1', '4,1', 1, '2,1', '2,1', 20, '3,2', '3,2', 16, '4,2', '4,2', 2, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, 1, 0, 0.04, 0.13, 4, NULL, NULL, NULL, '', '', 4, 1, 1, -1, 1),
(2, 'Backstein 17.5 cm, Mineralwolle 16 cm verputzt', 'Brique 17.5 cm, laine minérale 16 cm crépi', 'Mattone 17.5 cm, lana minerale 16 cm intonacato', 'Clay brick 17.5 cm, mineral wool 16 cm rendered', 0.20, -1, 0, 0, '4,1', '4,1', 1, '2,2', '2,2', 17.5, '3,1', '3,1', 16, '4,2', '4,2', 2, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, 1, 0, 0.04, 0.13, 4, NULL, NULL, NULL, '', '', 4, 1, 2, -1, 1),
(3, 'Betondecke 22 cm, EPS 20 cm', 'Dalle béton 22 cm, EPS 20 cm', 'Soletta in calcestruzzo 22 cm, EPS 20 cm', 'Concrete slab 22 cm, EPS 20 cm', 0.18, -1, 0, 0, '4,1', '4,1', 1, '2,1', '2,1', 22, '3,2', '3,2', 20, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, 1, 0, 0.04, 0.1, 3, NULL, NULL, NULL, '', '', 1, 1, 3, -1, 1),
(4, 'Steildach, Mineralwolle 22 cm, Holzschalung', 'Toit en pente, laine minérale 22 cm, lambrissage bois', 'Tetto a falde, lana minerale 22 cm, perlinatura in legno', 'Pitched roof, mineral wool 22 cm, timber boarding', 0.15, -1, 0, 0, '4,1', '4,1', 1, '3,1', '3,1', 22, '5,1', '5,1', 2.4, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, 1, 0, 0.04, 0.1, 3, NULL, NULL, NULL, '', '', 2, 1, 4, -1, 1),
(5, 'Betonplatte 22 cm, XPS 12 cm', 'Dalle béton 22 cm, XPS 12 cm', 'Soletta in calcestruzzo 22 cm, XPS 12 cm', 'Concrete slab 22 cm, XPS 12 cm', 0.26, -1, 0, 0, '2,1', '2,1', 22, '3,3', '3,3', 12, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, '', '', 0, 1, 0, 0.04, 0.17, 2, NULL, NULL, NULL, '', '', 8, 1, 5, -1, 1);
-- Thermal bridges: linear psi [W/(m K)] (C3), point chi [W/K] with the SIA 380/1 limit (C4).
INSERT INTO C3 (ID, NOM_GE, NOM_FR, NOM_IT, NOM_EN, BASE, U_C, CODE, A, B, C, D, E) VALUES
(1, 'Balkon ohne thermische Trennung', 'Balcon sans rupture thermique', 'Balcone senza taglio termico', 'Balcony without thermal break', 'b1', 0.8, 'B1', 4, 4, 1, -1, 1),
(2, 'Balkon mit thermischer Trennung', 'Balcon avec rupture thermique', 'Balcone con taglio termico', 'Balcony with thermal break', 'b2', 0.2, 'B2', 4, 4, 2, -1, 1),
(3, 'Attika gedämmt', 'Acrotère isolé', 'Parapetto isolato', 'Insulated parapet', 'a1', 0.15, 'A1', 1, 4, 3, -1, 1),
(4, 'Deckenauflager auf Kellerwand', 'Appui de dalle sur mur de cave', 'Appoggio della soletta sul muro di cantina', 'Floor slab on a cellar wall', 'k1', 0.35, 'K1', 8, 4, 4, -1, 1);
INSERT INTO C4 (ID, NOM_GE, NOM_FR, NOM_IT, NOM_EN, BASE, U_LIM, U_C, CODE, A, B, C, D, E) VALUES
(1, 'Stahlstütze durch Dämmung', 'Poteau acier traversant l''isolation', 'Pilastro in acciaio attraverso l''isolamento', 'Steel column through insulation', 'p1', 0.3, 0.6, 'P1', 8, 8, 1, -1, 1),
(2, 'Stahlkonsole durch Dämmung', 'Console acier traversant l''isolation', 'Mensola in acciaio attraverso l''isolamento', 'Steel bracket through insulation', 'p2', 0.3, 0.25, 'P2', 4, 8, 2, -1, 1),
(3, 'Stahlträger durch Dachdämmung', 'Poutre acier traversant l''isolation du toit', 'Trave in acciaio attraverso l''isolamento del tetto', 'Steel beam through roof insulation', 'p3', 0.3, 0.5, 'P3', 1, 8, 3, -1, 1);
-- Energy carriers: PCS [kWh per unit], FEP primary energy factor, FREN renewable share [%], KCO2 [kg CO2/kWh];
-- REF 'n,0' = folder, '4,1' = Swiss electricity mix (read by the CO2/primary energy calculation).
INSERT INTO CEB_D1 (ID, NOM_FR, NOM_AL, NOM_IT, NOM_EN, COMMENT, DD, PCS, FEP, FREN, KCO2, TYPE, UNIT, REF) VALUES
(1, 'Combustibles fossiles', 'Fossile Brennstoffe', 'Combustibili fossili', 'Fossil fuels', '', -1, -1, -1, -1, -1, 3, 0, '1,0'),
(2, 'Mazout EL', 'Heizöl EL', 'Olio combustibile EL', 'Heating oil EL', 'litre', 0.84, 10.0, 1.24, 0.1, 0.301, 3, 1, '1,1'),
(3, 'Gaz naturel', 'Erdgas', 'Gas naturale', 'Natural gas', 'm3', 0.8, 10.3, 1.15, 0.1, 0.228, 3, 2, '1,2'),
(4, 'Bois', 'Holz', 'Legna', 'Wood', '', -1, -1, -1, -1, -1, 3, 0, '2,0'),
(5, 'Bois en bûches', 'Stückholz', 'Legna in pezzi', 'Log wood', 'kg', 0.5, 4.0, 1.06, 94.0, 0.011, 3, 3, '2,1'),
(6, 'Électricité', 'Elektrizität', 'Elettricità', 'Electricity', '', -1, -1, -1, -1, -1, 7, 0, '4,0'),
(7, 'Électricité, mix consommateur CH', 'Strom, CH-Verbrauchermix', 'Elettricità, mix consumatori CH', 'Electricity, Swiss consumer mix', 'kWh', -1, 1.0, 2.52, 15.1, 0.139, 7, 4, '4,1');
-- Generators and distribution: NN efficiency or annual COP; REF left part 1 distribution, 2 hot water, 3 heating,
-- 0 all three lists ('0,1' manual entry: the loss typed, no efficiency).
INSERT INTO CEB_D2 (ID, NOM_FR, NOM_AL, NOM_IT, NOM_EN, COMMENT, NN, TYPE, REF) VALUES
(1, 'Distribution de chaleur', 'Wärmeverteilung', 'Distribuzione del calore', 'Heat distribution', '', -1, 1, '1,0'),
(2, 'Distribution dans l''enveloppe isolée', 'Verteilung innerhalb der Dämmung', 'Distribuzione nell''involucro isolato', 'Distribution inside the insulated envelope', '', 0.95, 1, '1,1'),
(3, 'Production d''eau chaude', 'Warmwassererzeugung', 'Produzione di acqua calda', 'Hot water generation', '', -1, 2, '2,0'),
(4, 'Chauffe-eau électrique', 'Elektro-Wassererwärmer', 'Scaldacqua elettrico', 'Electric water heater', '', 0.9, 2, '2,1'),
(5, 'Production de chaleur', 'Wärmeerzeugung', 'Produzione di calore', 'Heat generation', '', -1, 3, '3,0'),
(6, 'Chaudière à gaz à condensation', 'Gas-Kondensationskessel', 'Caldaia a gas a condensazione', 'Gas condensing boiler', '', 0.95, 3, '3,1'),
(7, 'Chaudière à mazout', 'Ölkessel', 'Caldaia a olio', 'Oil boiler', '', 0.85, 3, '3,2'),
(8, 'Pompe à chaleur air/eau', 'Wärmepumpe Luft/Wasser', 'Pompa di calore aria/acqua', 'Air-to-water heat pump', '', 2.8, 3, '3,3'),
(9, 'Pompe à chaleur sol/eau', 'Wärmepumpe Sole/Wasser', 'Pompa di calore terra/acqua', 'Ground-source heat pump', '', 3.9, 3, '3,4'),
(10, 'Saisie manuelle', 'Manuelle Eingabe', 'Immissione manuale', 'Manual entry', '', -1, 0, '0,1');
-- Unheated and neighbouring spaces: T_NC temperature [C], U_NE U of the space towards outside [W/(m2 K)], RS area ratio,
-- DCH depth in the ground or mean height [m], ACH air change rate [1/h] (EN ISO 13789). CODE_NC = five bit-code tokens,
-- the fifth is the id; A..E repeat them: A element types (as for the components), C neighbour type (1 outside air,
-- 4 unheated space whose b factor follows from U_NE, RS, DCH and ACH, 64 ground). Id 35 = outside air (neighbour type 1),
-- the neighbour of every exterior element.
INSERT INTO E_NC (ID, NOM_AL, NOM_FR, NOM_IT, NOM_EN, T_NC, U_NE, RS, DCH, ACH, CODE, CODE_NC, A, B, C, D, E) VALUES
(1, 'Unbeheizter Keller', 'Cave non chauffée', 'Cantina non riscaldata', 'Unheated cellar', 0, 1.2, 1, 2.5, 0.5, '', '12,1,64,0,1', 12, 1, 64, 0, 1),
(2, 'Unbeheizter Estrich', 'Combles non chauffés', 'Sottotetto non riscaldato', 'Unheated attic', 0, 5, 1.4, 1.2, 3, '', '5,1,4,0,2', 5, 1, 4, 0, 2),
(3, 'Beheizter Nachbarraum', 'Local voisin chauffé', 'Locale vicino riscaldato', 'Heated neighbouring space', 20, 0, 0, 0, 0, '', '15,4,127,0,3', 15, 4, 127, 0, 3),
(35, 'Aussenluft', 'Air extérieur', 'Aria esterna', 'Outside air', 0, 0, 0, 0, 0, '', '15,15,1,0,35', 15, 15, 1, 0, 35);
