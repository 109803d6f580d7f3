-- Schema of the com.ralnezo.commons catalogs (PostgreSQL), with a little sample data.
-- CatalogDAO reads table CNOFC and calls the functions getCatalog and getEquipmentCatalog.

CREATE TABLE CNOFC (
  CNOCFL varchar(10) NOT NULL,  -- catalog id
  CNORCD varchar(10) NOT NULL,  -- item code
  CNODSC varchar(60) NOT NULL,  -- item description
  CNOKY1 varchar(10),           -- first key that narrows the catalog
  CNOKY2 varchar(10),           -- second key
  CNOKY3 varchar(10),           -- third key
  PRIMARY KEY (CNOCFL, CNORCD)
);

-- Items of a catalog; each key given (not null) narrows the rows to the items that hold it.
CREATE FUNCTION getCatalog(pCatalog varchar, pKeyOne varchar, pKeyTwo varchar, pKeyThree varchar)
  RETURNS TABLE (id varchar, value varchar) AS $$
  SELECT CNORCD, CNODSC FROM CNOFC
   WHERE CNOCFL = pCatalog
     AND (pKeyOne IS NULL OR CNOKY1 = pKeyOne)
     AND (pKeyTwo IS NULL OR CNOKY2 = pKeyTwo)
     AND (pKeyThree IS NULL OR CNOKY3 = pKeyThree)
   ORDER BY CNORCD
$$ LANGUAGE sql STABLE;

CREATE TABLE EQUIPMENT (
  EQPID   integer PRIMARY KEY,
  EQPTYPE integer NOT NULL,
  EQPDSC  varchar(60) NOT NULL
);

-- Equipment items of one type.
CREATE FUNCTION getEquipmentCatalog(pType integer)
  RETURNS TABLE (id varchar, value varchar) AS $$
  SELECT CAST(EQPID AS varchar), EQPDSC FROM EQUIPMENT WHERE EQPTYPE = pType ORDER BY EQPID
$$ LANGUAGE sql STABLE;

-- Sample data
INSERT INTO CNOFC (CNOCFL, CNORCD, CNODSC, CNOKY1, CNOKY2, CNOKY3) VALUES
  ('CI', 'GDL', 'Guadalajara', 'MX', 'JAL', NULL),
  ('CI', 'ZAP', 'Zapopan',     'MX', 'JAL', NULL),
  ('CI', 'MTY', 'Monterrey',   'MX', 'NL',  NULL),
  ('CI', 'LIM', 'Lima',        'PE', 'LIM', NULL),
  ('MO', 'USD', 'Dolar',       NULL, NULL,  NULL),
  ('MO', 'EUR', 'Euro',        NULL, NULL,  NULL),
  ('MO', 'MXN', 'Peso',        NULL, NULL,  NULL),
  ('O''B', '1', 'Oficina bancaria', NULL, NULL, NULL);

INSERT INTO EQUIPMENT (EQPID, EQPTYPE, EQPDSC) VALUES
  (1, 1, 'Cajero automatico'),
  (2, 1, 'Cajero de deposito'),
  (3, 2, 'Terminal punto de venta');
