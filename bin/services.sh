#!/usr/bin/env bash
# Starts MariaDB and Redis on loopback for the program and its tests (installs them from Debian's packages if missing).
# MariaDB keeps its data in $ZENRELIX_DB_DIR (default /var/tmp/zenrelix-db) and runs with lower_case_table_names=1.
# The database zenrelix is the program's; zenrelix_test, for the tests, is made anew (empty) at every call.
set -euo pipefail

DB_DIR=${ZENRELIX_DB_DIR:-/var/tmp/zenrelix-db}
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO="sudo"

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
    $SUDO apt-get update -qq
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no >/dev/null
fi

if ! mariadb-admin --protocol=tcp -h 127.0.0.1 -P 3306 -uzenrelix -pzenrelix ping >/dev/null 2>&1; then
    if [ ! -d "$DB_DIR/mysql" ]; then
        mkdir -p "$DB_DIR"
        mariadb-install-db --user="$(id -un)" --datadir="$DB_DIR" --auth-root-authentication-method=socket >/dev/null
    fi
    nohup mariadbd --user="$(id -un)" --datadir="$DB_DIR" --socket="$DB_DIR/mysqld.sock" --pid-file="$DB_DIR/mysqld.pid" \
        --bind-address=127.0.0.1 --port=3306 --lower-case-table-names=1 \
        --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci >"$DB_DIR/mysqld.log" 2>&1 &
    for _ in $(seq 60); do
        mariadb-admin --socket="$DB_DIR/mysqld.sock" ping >/dev/null 2>&1 && break
        sleep 1
    done
    mariadb --socket="$DB_DIR/mysqld.sock" -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS zenrelix DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'zenrelix'@'localhost' IDENTIFIED BY 'zenrelix';
CREATE USER IF NOT EXISTS 'zenrelix'@'127.0.0.1' IDENTIFIED BY 'zenrelix';
GRANT ALL ON *.* TO 'zenrelix'@'localhost';
GRANT ALL ON *.* TO 'zenrelix'@'127.0.0.1';
SQL
fi
mariadb --socket="$DB_DIR/mysqld.sock" -uroot -e 'DROP DATABASE IF EXISTS zenrelix_test; CREATE DATABASE zenrelix_test DEFAULT CHARACTER SET utf8mb4;'
echo "MariaDB on 127.0.0.1:3306 (database zenrelix, user zenrelix), Redis on 127.0.0.1:6379"
